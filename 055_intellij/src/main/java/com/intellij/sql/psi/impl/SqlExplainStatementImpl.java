package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * An EXPLAIN statement: the statement it explains is not searched for the script's parameters.
 */
public class SqlExplainStatementImpl extends SqlStatementImpl {
  public SqlExplainStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
