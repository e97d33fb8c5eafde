package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/**
 * A window's or table's PARTITION BY clause.
 */
public class SqlPartitionByClauseImpl extends SqlClauseImpl {
  public SqlPartitionByClauseImpl(ASTNode node) {
    super(node);
  }
}
