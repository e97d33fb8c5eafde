/*
 * A HAVING clause node. Visitors reach it through the generic clause visit, not a HAVING-specific
 * method.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlHavingClauseImpl extends SqlClauseImpl implements SqlHavingClause {
  public SqlHavingClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlClause(this);
  }
}
