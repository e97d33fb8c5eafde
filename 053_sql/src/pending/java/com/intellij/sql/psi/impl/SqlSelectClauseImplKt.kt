/*
 * Computes the table type of a SELECT clause. It starts from the type built from the clause's
 * expressions, with the clause's parent as context, then passes that type through each modifier
 * clause child in turn.
 */
@file:JvmName("SqlSelectClauseImplKt")

package com.intellij.sql.psi.impl

import com.intellij.database.types.DasType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.SqlTableType
import kotlin.DeepRecursiveScope

suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(selectClause: SqlSelectClause): SqlTableType? {
  var type: SqlTableType = SqlImplUtil.getSelectType(selectClause.expressions, selectClause.parent)
  val modifiers = PsiTreeUtil.getChildrenOfTypeAsList(selectClause, SqlSelectModifierClauseBase::class.java)
  for (modifier in modifiers) {
    // Modifiers are applied in child order, and each one receives the previous result. With no
    // modifiers, the base select type is returned unchanged.
    type = with(modifier) { adjustQueryType(type) }
  }
  return type
}
