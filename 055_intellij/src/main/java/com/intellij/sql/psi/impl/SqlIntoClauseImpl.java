/*
 * Gives the INTO clause of a statement its own PSI type, which the visitor dispatches to.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlIntoClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlIntoClauseImpl extends SqlCompositeElementImpl implements SqlIntoClause {
  public SqlIntoClauseImpl(final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlIntoClause(this);
  }
}
