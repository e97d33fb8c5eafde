package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlRollbackStatement;

import org.jetbrains.annotations.NotNull;

public class SqlRollbackStatementImpl extends SqlStatementImpl implements SqlRollbackStatement, SqlCommitRollbackStatementMixin {
  public SqlRollbackStatementImpl(@NotNull IElementType elementType) {
    // The parsed element type is passed through unchanged.
    super(elementType);
  }
}
