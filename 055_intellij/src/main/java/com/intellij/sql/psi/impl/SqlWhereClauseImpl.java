/*
 * A WHERE clause node. Visitors handle it through the generic clause visit rather than a
 * WHERE-specific one.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlWhereClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlWhereClauseImpl extends SqlClauseImpl implements SqlWhereClause {
  public SqlWhereClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlClause(this);
  }
}
