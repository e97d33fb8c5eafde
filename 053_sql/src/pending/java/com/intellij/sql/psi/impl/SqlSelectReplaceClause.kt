/*
 * A SELECT modifier clause that retypes replaced columns. For each replace-column child it
 * resolves the referenced column and finds the first position in the incoming table type that
 * matches it, either directly or through that position's source column. It records the replacement
 * expression's type under that index, then wraps the original type together with the index-to-type
 * map.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlReplaceColumnClause
import com.intellij.sql.psi.SqlTableType
import com.intellij.util.SmartFMap
import kotlin.DeepRecursiveScope

class SqlSelectReplaceClause(elementType: IElementType) : SqlSelectModifierClauseBase(elementType) {
  val replaceColumnClauses: List<SqlReplaceColumnClause> get() = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlReplaceColumnClause::class.java)
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.adjustQueryType(type: SqlTableType): SqlTableType {
    var replaceExpressionTypes = SmartFMap.emptyMap<Int, DasType>()
    for (replaceColumn in replaceColumnClauses) {
      // Clauses whose reference is missing or does not resolve are skipped without any error.
      val columnRef = replaceColumn.columnReference ?: continue
      val referencedColumn = columnRef.resolve() ?: continue
      val replaceExpression = replaceColumn.replaceExpression
      for (i in 0 until type.columnCount) {
        val column = type.getColumnElement(i)
        val sourceColumnElement = type.getSourceColumnElement(i)
        if (column.isEquivalentTo(referencedColumn) || sourceColumnElement != null && sourceColumnElement.isEquivalentTo(referencedColumn)) {
          // If a later clause matches the same index, its type replaces the earlier one. A missing
          // replacement expression is recorded as UNKNOWN.
          replaceExpressionTypes = replaceExpressionTypes.plus(i, replaceExpression?.let { nestedDasType(it) } ?: DasTypeSystemBase.UNKNOWN)
          // Only the first matching position is retyped. For example, if columns 0 and 2 both
          // match, only column 0 is retyped.
          break
        }
      }
    }
    return ReplacedTableType(type, replaceExpressionTypes)
  }
}
