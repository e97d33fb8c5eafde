/*
 * Models SQL literals that add no names to resolution and get their DAS type from the AST element
 * type. Array literals become an array of their first nested expression's type, ODBC escape
 * sequences become strings, and every other literal kind is UNKNOWN. Typing runs inside a
 * DeepRecursiveScope, so the nested element's type is obtained through nestedDasType rather than
 * by direct recursion.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasArrayType
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.lang.ASTNode
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlLiteralExpression
import com.intellij.psi.scope.PsiScopeProcessor
import com.intellij.sql.psi.SqlVisitor

open class SqlLiteralExpressionImpl(node: ASTNode) : SqlExpressionBase(node), SqlLiteralExpression, SqlDasTypeAwareDeepRecursiveElement {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlLiteralExpression(this)
  }

  /**
   * Returning true lets resolution continue past this node without offering any names, since a
   * literal declares nothing.
   */
  override fun processDeclarations(processor: PsiScopeProcessor, state: ResolveState, lastParent: PsiElement?, place: PsiElement): Boolean {
    return true
  }

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    val node: ASTNode = getNode()
    val type: IElementType = node.getElementType()
    if (type == SqlCompositeElementTypes.SQL_ARRAY_LITERAL) {
      return computeCollectionType()
    }
    else if (type == SqlCompositeElementTypes.ODBC_ESCAPE) {
      return typeSystem.stringType
    }
    return DasTypeSystemBase.UNKNOWN
  }

  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeCollectionType(): DasArrayType {
    // Only the first SqlExpression child is examined; for an array literal whose first element is
    // an integer, the result is an array of that element's integer type.
    val expr: SqlExpression? = PsiTreeUtil.getChildOfType<SqlExpression>(this@SqlLiteralExpressionImpl, SqlExpression::class.java)
    if (expr != null) {
      val type: DasType? = nestedDasType(expr)
      if (type != null) {
        return typeSystem.getArrayType(type)
      }
    }
    // An array literal with no expression child, or whose first element has no type, yields an
    // array of UNKNOWN rather than null.
    return typeSystem.getArrayType(DasTypeSystemBase.UNKNOWN)
  }
}
