/*
 * Base for clauses that change a select's result type. The select clause folds over them in child
 * order, passing each one the type built so far.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.SqlSelectModifierClause
import com.intellij.sql.psi.SqlTableType
import kotlin.DeepRecursiveScope

abstract class SqlSelectModifierClauseBase(node: ASTNode) : SqlClauseImpl(node), SqlSelectModifierClause {
  abstract suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.adjustQueryType(type: SqlTableType): SqlTableType
}
