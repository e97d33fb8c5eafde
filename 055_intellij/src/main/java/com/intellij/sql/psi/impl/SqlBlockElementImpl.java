package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlBlockElement;

/**
 * An element that holds a block of statements.
 */
public class SqlBlockElementImpl extends SqlCompositeElementImpl implements SqlBlockElement {
  public SqlBlockElementImpl(ASTNode node) {
    super(node);
  }
}
