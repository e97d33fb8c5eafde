package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/** A type element that names a user-defined type by a reference. */
public class SqlReferenceTypeElementImpl extends SqlTypeElementImpl {
  public SqlReferenceTypeElementImpl(ASTNode node) {
    super(node);
  }
}
