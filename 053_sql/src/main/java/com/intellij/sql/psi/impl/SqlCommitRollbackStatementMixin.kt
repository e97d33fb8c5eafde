/*
 * Decides whether a commit or rollback statement chains, by looking at its chain clause for a NO
 * keyword.
 */
package com.intellij.sql.psi.impl

import com.intellij.sql.psi.SqlCommitRollbackStatement
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCompositeElementTypes

interface SqlCommitRollbackStatementMixin : SqlCommitRollbackStatement {
  fun chains(): Boolean {
    val chainClause = this.node.findChildByType(SqlCompositeElementTypes.SQL_TX_CHAIN_CLAUSE) ?: return false
    // With no chain clause the result is false; a chain clause counts as chaining unless it holds
    // NO.
    return chainClause.findChildByType(SqlCommonKeywords.SQL_NO) == null
  }
}
