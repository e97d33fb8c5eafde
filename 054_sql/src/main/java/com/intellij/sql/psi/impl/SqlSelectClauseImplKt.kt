/*
 * Computes a select clause's table type. It starts from the type built from the clause's
 * expressions, then each modifier child adjusts it.
 */
package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.util.childrenOfType
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.SqlTableType
import kotlin.DeepRecursiveScope

internal suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(selectClause: SqlSelectClause): SqlTableType {
  val initialType = SqlTableTypeBase.ensureTableType(SqlImplUtil.getSelectType(selectClause.expressions), selectClause)
  val modifiers: List<SqlSelectModifierClauseBase> = selectClause.childrenOfType<SqlSelectModifierClauseBase>()
  // Each modifier gets the previous modifier's output, in child order. With no modifiers, the
  // initial type is returned as is.
  return modifiers.fold(initialType) { type, mod -> with(mod) { adjustQueryType(type) } }
}
