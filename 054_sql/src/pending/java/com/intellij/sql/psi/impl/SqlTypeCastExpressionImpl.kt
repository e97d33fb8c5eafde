/*
 * Works out the type of a type-cast expression, along with its operand, target type element and
 * operator token. The declared target type wins, and the operand's own type is only a fallback.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlTypeCastExpression
import com.intellij.sql.psi.SqlTypeElement
import kotlin.DeepRecursiveScope

class SqlTypeCastExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlTypeCastExpression, SqlDasTypeAwareDeepRecursiveElement {
  /**
   * The operand's type is used only when there is no type element or when the type element's type
   * comes out null.
   */
  override suspend fun computeDasType(scope: DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>): DasType? {
    val te = getTypeElement()
    if (te != null) {
      val type = scope.nestedDasType(te)
      if (type != null) {
        return type
      }
    }

    return scope.nestedDasType(getExpression())
  }

  override fun getExpression(): SqlExpression {
    // Requires an operand child, so this call fails on a cast that has none.
    return findNotNullChildByClass(SqlExpression::class.java)
  }

  override fun getTypeElement(): SqlTypeElement? {
    return findChildByClass(SqlTypeElement::class.java)
  }

  override fun getOpSign(): IElementType? = getOpSignElement()?.node?.elementType

  /**
   * The operator is the nearest visible leaf before the type element; for `x::int`, that is the
   * leaf just before `int`. Both this and getOpSign return null when there is no type element.
   */
  override fun getOpSignElement(): PsiElement? = getTypeElement()?.let { PsiTreeUtil.prevVisibleLeaf(it) }
}
