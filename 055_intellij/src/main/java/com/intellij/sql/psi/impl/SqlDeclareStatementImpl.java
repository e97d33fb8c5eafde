package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlDeclareStatement;

/**
 * A DECLARE statement: its declarations are visible to the statements after it.
 */
public class SqlDeclareStatementImpl extends SqlCompositeElementImpl implements SqlDeclareStatement {
  public SqlDeclareStatementImpl(ASTNode node) {
    super(node);
  }
}
