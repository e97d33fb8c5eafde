/*
 * Narrows a query's columns to those whose names match a LIKE-style string literal. The literal
 * becomes a case-insensitive regex, and matching columns are kept in their original order.
 * Whenever the input can't be used (no columns, no literal, too many wildcards, a bad regex or a
 * stack overflow), the incoming type is returned unchanged.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.SqlTableType
import kotlin.DeepRecursiveScope
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class SqlSelectRegexFilterClause(node: ASTNode) : SqlSelectModifierClauseBase(node) {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.adjustQueryType(type: SqlTableType): SqlTableType {
    // An empty type is returned as is, which also keeps the column-0 qualifier lookup below in
    // range.
    if (type.columnCount == 0) return type
    val expression = lastChild as? SqlStringLiteralExpression ?: return type
    val pattern = expression.value ?: return type
    val wildcardsThreshold = 10
    // Patterns with more than ten '%' wildcards are left unfiltered.
    if (StringUtil.countChars(pattern, '%') > wildcardsThreshold) return type
    // Regex metacharacters are escaped first, then '_' becomes any single character and '%' any
    // run, so 'ID%' becomes 'ID.*' and matches 'id_col'.
    val regex = StringUtil.escapeToRegexp(pattern).replace('_', '.').replace("%", ".*")
    val compiled = try { Pattern.compile(regex, Pattern.CASE_INSENSITIVE) }
    catch (e: PatternSyntaxException) { return type }

    // If matching overflows the stack, the unfiltered type is kept.
    val columns = try { filterColumns(type, compiled) }
    catch (e: StackOverflowError) { return type }

    val qualifier = type.getColumnQualifier(0)
    return SqlImplUtil.createType(null, ":", columns, qualifier)
  }

  companion object {
    private fun filterColumns(type: SqlTableType, compiled: Pattern): List<SqlImplUtil.Column> {
      val columns: MutableList<SqlImplUtil.Column> = ArrayList()

      val columnCount = type.columnCount
      for (i in 0 until columnCount) {
        val columnName = type.getColumnName(i)
        val matcher = compiled.matcher(columnName)
        if (matcher.matches()) {
          columns.add(SqlImplUtil.Column(columnName, type.getColumnType(i), type.getColumnElement(i), type.getSourceColumnElement(i)))
        }
      }

      return columns
    }
  }
}
