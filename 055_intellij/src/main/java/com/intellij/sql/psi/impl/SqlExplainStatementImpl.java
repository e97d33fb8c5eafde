package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/** An EXPLAIN statement: the statement it explains is no statement of its own to run. */
public class SqlExplainStatementImpl extends SqlCompositeElementImpl {
  public SqlExplainStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
