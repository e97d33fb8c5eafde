package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStatement;

import org.jetbrains.annotations.NotNull;

/**
 * A statement with nothing of its own beyond its children.
 */
public class SqlStatementImpl extends SqlCompositeElementImpl implements SqlStatement {
  public SqlStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
