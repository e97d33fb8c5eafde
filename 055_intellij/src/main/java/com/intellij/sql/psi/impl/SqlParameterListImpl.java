package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

public class SqlParameterListImpl extends SqlCompositeElementImpl {
  public SqlParameterListImpl(ASTNode node) {
    super(node);
  }
}
