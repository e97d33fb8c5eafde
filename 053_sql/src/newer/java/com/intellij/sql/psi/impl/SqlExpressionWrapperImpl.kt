/*
 * Finds the expression that a wrapper PSI node stands for and reports that expression's type. The
 * dasType getter reads wrappedExpression, which scans the node's children and hands each
 * non-wrapper child to transformTarget. Subclasses override transformTarget to decide which child
 * counts: TableOrQuery accepts reference, query or table expressions, and Select turns a select
 * statement into its result-set expression.
 */
package com.intellij.sql.psi.impl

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

open class SqlExpressionWrapperImpl<T : SqlExpression?>(elementType: IElementType) : SqlExpressionBase(elementType) {
  /**
   * Falls back to UNKNOWN when the scan finds no matching child.
   */
  override val dasType: DasType
    get() = wrappedExpression?.dasType ?: DasTypeSystemBase.UNKNOWN

  // Walks the children, descending into nested wrappers, and returns the first transformed target
  val wrappedExpression: T?
    get() {
      var child: PsiElement? = firstChild

      while (child != null) {
        // Once the scan descends into a nested wrapper, it never returns to that wrapper's later
        // siblings. So a wrapper with no match inside ends the whole search with null.
        if (child is SqlExpressionWrapperImpl<*>) {
          child = child.firstChild
          continue
        }
        else {
          val t = transformTarget(child)

          if (t != null) return t
        }
        child = child!!.nextSibling
      }

      return null
    }

  protected open fun transformTarget(child: PsiElement?): T? {
    // By default any SqlExpression is accepted. The cast to T is unchecked.
    return if (child is SqlExpression) child as T else null
  }

  open class TableOrQuery(elementType: IElementType) : SqlExpressionWrapperImpl<SqlExpression?>(elementType) {
    override fun transformTarget(child: PsiElement?): SqlExpression? {
      if (child is SqlReferenceExpression ||
          child is SqlQueryExpression ||
          child is SqlTableExpression) return child as SqlExpression

      return null
    }
  }

  class Select(elementType: IElementType) : SqlExpressionWrapperImpl<SqlResultSetExpression?>(elementType) {
    override fun transformTarget(child: PsiElement?): SqlResultSetExpression? {
      // A select statement whose resultSetExpression is null also yields null, so the scan moves
      // on to the next sibling.
      return if (child is SqlSelectStatement) child.resultSetExpression else null
    }
  }
}
