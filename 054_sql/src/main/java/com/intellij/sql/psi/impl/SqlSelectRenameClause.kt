/*
 * Gives a query's columns new names from RENAME aliases; all other columns delegate to the
 * incoming type. Each alias's left side is resolved and matched to a column first. The result is
 * an index-to-alias map that the returned wrapper reads on every call.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlTableType
import com.intellij.util.SmartFMap
import kotlin.DeepRecursiveScope

/**
 * Renaming select clause, eg: SELECT * RENAME(x AS y) FROM t1
 */
class SqlSelectRenameClause(node: ASTNode) : SqlSelectModifierClauseBase(node) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.adjustQueryType(type: SqlTableType): SqlTableType {
    val aliases = PsiTreeUtil.getChildrenOfTypeAsList(this@SqlSelectRenameClause, SqlAsExpression::class.java)

    var aliasByColIndex = SmartFMap.emptyMap<Int?, SqlAsExpression?>()
    for (alias in aliases) {
      val lhs = alias.expression
      // Aliases whose left side is not a plain reference, or that do not resolve, are skipped.
      if (lhs !is SqlReferenceExpression) continue
      val target = lhs.resolve() ?: continue

      val columnCount = type.columnCount
      for (i in 0 until columnCount) {
        val columnElement = type.getColumnElement(i)
        val sourceElement = type.getSourceColumnElement(i)
        // A column matches if its own element or its source element is equivalent to the resolved
        // target. Only the first matching column is renamed, and a later alias for the same column
        // replaces the earlier one in the map.
        if (columnElement.isEquivalentTo(target) || sourceElement != null && sourceElement.isEquivalentTo(target)) {
          aliasByColIndex = aliasByColIndex.plus(i, alias)
          break
        }
      }
    }

    return object : SqlDelegatingTableType(type) {
      override fun getColumnName(i: Int): String {
        return aliasByColIndex[i]?.name ?: super.getColumnName(i)
      }

      override fun isColumnQuoted(i: Int): Boolean {
        val alias = aliasByColIndex[i]
        return if (alias != null) alias.isQuoted else super.isColumnQuoted(i)
      }

      /**
       * Renamed columns report the alias itself as both column and source element.
       */
      override fun getColumnElement(i: Int): PsiElement {
        val alias = aliasByColIndex[i]
        return alias ?: super.getColumnElement(i)
      }

      override fun getSourceColumnElement(i: Int): PsiElement? {
        val alias = aliasByColIndex[i]
        return alias ?: super.getSourceColumnElement(i)
      }
    }
  }
}
