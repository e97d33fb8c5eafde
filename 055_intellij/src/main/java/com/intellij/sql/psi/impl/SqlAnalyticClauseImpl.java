/*
 * A clause node of the analytic kind that adds nothing to the base clause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlAnalyticClause;

public class SqlAnalyticClauseImpl extends SqlClauseImpl implements SqlAnalyticClause {
  public SqlAnalyticClauseImpl(ASTNode node) {
    super(node);
  }
}
