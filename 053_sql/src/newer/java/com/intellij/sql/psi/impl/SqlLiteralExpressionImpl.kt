/*
 * Models a literal expression node in the SQL syntax tree and works out its database type through
 * the deep-recursive type scope. The node's element type picks the result: an array literal gives
 * an array of its first element's type, an ODBC escape gives the string type, and any other
 * literal gives the unknown type. Literals declare no names, so scope processing passes straight
 * through them.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasArrayType
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveState
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlDasTypeAwareElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlLiteralExpression
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.SqlVisitor

internal open class SqlLiteralExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType), SqlLiteralExpression, SqlDasTypeAwareDeepRecursiveElement {
  override fun accept(visitor: SqlVisitor) {
    visitor.visitSqlLiteralExpression(this)
  }

  /**
   * Returning true tells the scope walk to continue, because a literal contributes no
   * declarations.
   */
  override fun processDeclarations(processor: SqlScopeProcessor, state: ResolveState, lastParent: PsiElement?,
                                   place: PsiElement): Boolean = true

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): com.intellij.database.types.DasType? {
    return when (node.elementType) {
      SqlCompositeElementTypes.SQL_ARRAY_LITERAL -> computeCollectionType()
      SqlCompositeElementTypes.ODBC_ESCAPE -> typeSystem.getStringType()
      else -> DasTypeSystemBase.UNKNOWN
    }
  }

  protected suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeCollectionType(): DasArrayType {
    // Only the first SqlExpression child is examined. For example, an array literal whose first
    // element is an integer literal gets the array type of that integer type.
    val expr = PsiTreeUtil.getChildOfType(this@SqlLiteralExpressionImpl, SqlExpression::class.java)
    if (expr != null) {
      // The cast expects every SqlExpression child to also be an SqlDasTypeAwareElement.
      val type = (expr as SqlDasTypeAwareElement).nestedDasType()
      if (type != null) {
        return typeSystem.getArrayType(type)
      }
    }
    // An array literal with no child expression, or with an element whose type is null, still gets
    // an array type, but its element type is unknown.
    return typeSystem.getArrayType(DasTypeSystemBase.UNKNOWN)
  }
}
