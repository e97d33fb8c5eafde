package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlStatement;

/**
 * A statement made of a block of statements.
 */
public class SqlBlockStatementImpl extends SqlBlockElementImpl implements SqlStatement, SqlBatchBlock {
  public SqlBlockStatementImpl(ASTNode node) {
    super(node);
  }
}
