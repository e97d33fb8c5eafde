/*
 * Binary expression node on the n-ary expression base. It finds the right operand as the next
 * expression sibling after the left operand, stepping past an operator reference in between. It
 * treats the operator as negated when its sign is a generic element holding a NOT keyword.
 * Visitors go to the binary-expression callback.
 */
package com.intellij.sql.psi.impl

import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiUtilCore
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlBinaryExpression
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlVisitor

open class SqlBinaryExpressionImpl(elementType: IElementType) : SqlNAryExpressionImpl(elementType), SqlBinaryExpression {
  override fun accept(visitor: SqlVisitor) = visitor.visitSqlBinaryExpression(this)

  /**
   * Gives null when no expression follows the left operand, or when nothing follows a skipped
   * operator reference.
   */
  override fun getROperand(): SqlExpression? {
    val expr = PsiTreeUtil.getNextSiblingOfType(lOperand, SqlExpression::class.java)
    val expression = expr as? SqlReferenceExpression
    // an operator reference may sit between the operands; skip it
    return if (expression != null && expression.getReferenceElementType() == SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE) PsiTreeUtil.getNextSiblingOfType(expr, SqlExpression::class.java) else expr
  }

  /**
   * True only when the sign element is a generic element with a NOT keyword among its direct SQL
   * children. Any other sign gives false.
   */
  override val isNot: Boolean
    get() {
      val signElement = this.opSignElement
      return PsiUtilCore.getElementType(signElement) == SqlCompositeElementTypes.SQL_GENERIC_ELEMENT && SqlImplUtil.sqlChildren(signElement).find { it.elementType == SqlCommonKeywords.SQL_NOT } != null
    }
}
