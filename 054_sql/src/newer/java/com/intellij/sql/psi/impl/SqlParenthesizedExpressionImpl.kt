/*
 * Represents a parenthesized expression. It lists its SQL expression children and types itself
 * from a column alias list, or failing that as a tuple type built from its contents. The
 * isForcedTable flag, false here but open to subclasses, is passed to the tuple type computation.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlParenthesizedExpression
import com.intellij.sql.psi.SqlVisitor
import kotlin.DeepRecursiveScope

internal open class SqlParenthesizedExpressionImpl(elementType: IElementType) : SqlExpressionBase(elementType),
                                                                                SqlParenthesizedExpression,
                                                                                SqlDasTypeAwareDeepRecursiveElement {
  override fun accept(visitor: SqlVisitor) = visitor.visitSqlParenthesizedExpression(this)
  override fun getExpressionList() = SqlImplUtil.sqlChildren(this).filter(SqlExpression::class.java).toList()

  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType?>.computeDasType(): DasType? {
    // A column alias list child that yields a non-null type takes priority over the tuple type.
    return findChildByClass(SqlColumnAliasListImpl::class.java)?.getDasType(this@SqlParenthesizedExpressionImpl)
           ?: SqlImplUtil.getTupleType(this@SqlParenthesizedExpressionImpl, isForcedTable())
  }

  /**
   * single() needs exactly one expression child; with zero or several it throws rather than
   * returning null.
   */
  override fun getExpression(): SqlExpression? = SqlImplUtil.sqlChildren(this).filter(SqlExpression::class.java).single()
  override fun isForcedTable() = false
}
