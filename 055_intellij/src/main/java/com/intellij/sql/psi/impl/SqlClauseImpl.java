package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * A clause of a statement (ON, MODEL, ...).
 */
public class SqlClauseImpl extends SqlCompositeElementImpl implements com.intellij.sql.psi.SqlClause {
  public SqlClauseImpl(@NotNull ASTNode node) {
    super(node);
  }
}
