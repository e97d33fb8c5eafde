/*
 * Expression elements that report the DAS type of an inner expression they wrap. getDasType asks
 * wrappedExpression, which scans the children and lets transformTarget decide what counts as the
 * target; Select and TableOrQuery narrow that choice. With no target the type is
 * DasTypeSystemBase.UNKNOWN.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.model.DasTypeAwareObject
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlQueryExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlResultSetExpression
import com.intellij.sql.psi.SqlSelectStatement
import com.intellij.sql.psi.SqlTableExpression

/**
 * Expression element that wraps another expression and takes its type from it.
 */
open class SqlExpressionWrapperImpl<T : SqlExpression>(elementType: IElementType) : SqlExpressionBase(elementType) {
  override fun getDasType(): DasType {
    val wrappedExpression = wrappedExpression as DasTypeAwareObject?
    return wrappedExpression?.dasType ?: DasTypeSystemBase.UNKNOWN
  }

  val wrappedExpression: T?
    get() {
      var c: PsiElement? = getFirstChild()
      while (c != null) {
        // A nested wrapper is entered, not skipped: the scan moves to its first child and goes on
        // along those siblings, never back to the outer ones, so outer(wrapper(select)) still
        // reaches the select.
        if (c is SqlExpressionWrapperImpl<*>) {
          c = c.getFirstChild()
          continue
        }
        else {
          // The first child that transformTarget accepts wins, and later siblings are not
          // examined.
          val r = transformTarget(c)
          if (r != null) return r
        }
        c = c!!.nextSibling
      }
      return null
    }

  protected open fun transformTarget(child: PsiElement?): T? {
    return if (child is SqlExpression) child as T else null
  }

  /**
   * Only SELECT statements count as targets, and their result-set expression is the wrapped one.
   */
  class Select(elementType: IElementType) : SqlExpressionWrapperImpl<SqlResultSetExpression>(elementType) {
    override fun transformTarget(child: PsiElement?): SqlResultSetExpression? {
      val statement = if (child is SqlSelectStatement) child else null
      return if (statement != null) statement.resultSetExpression else null
    }
  }

  /**
   * Only reference, query or table expressions are accepted as targets.
   */
  open class TableOrQuery(elementType: IElementType) : SqlExpressionWrapperImpl<SqlExpression>(elementType) {
    override fun transformTarget(child: PsiElement?): SqlExpression? {
      return if (child is SqlReferenceExpression || child is SqlQueryExpression || child is SqlTableExpression) child as SqlExpression else null
    }
  }
}
