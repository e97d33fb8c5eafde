/*
 * Gives a returning expression the DAS type of the RETURNING clause on its DML instruction,
 * computed inside the deep-recursive scope, and falls back to UNKNOWN when there is no such
 * clause.
 */
package com.intellij.sql.psi.impl

import com.intellij.lang.ASTNode
import com.intellij.database.types.DasType
import com.intellij.database.types.DasTypeSystemBase
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlDmlInstruction
import com.intellij.sql.psi.SqlReturningClause
import kotlin.DeepRecursiveScope

class SqlReturningExpressionImpl(node: ASTNode) : SqlExpressionBase(node), SqlDasTypeAwareDeepRecursiveElement {
  override suspend fun DeepRecursiveScope<SqlDasTypeAwareDeepRecursiveElement, DasType>.computeDasType(): DasType? {
    // Only direct children are searched: the DML instruction must be a child of this expression,
    // and the returning clause a child of that instruction.
    val returningClause = PsiTreeUtil.getChildOfType(
      PsiTreeUtil.getChildOfType(this@SqlReturningExpressionImpl, SqlDmlInstruction::class.java),
      SqlReturningClause::class.java
    )

    return returningClause?.let { nestedDasType(it) } ?: DasTypeSystemBase.UNKNOWN
  }
}
