/*
 * A node for a collection type definition with no behaviour beyond its base.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

public class SqlCollectionTypeDefinitionImpl extends SqlCompositeElementImpl {
  public SqlCollectionTypeDefinitionImpl(ASTNode node) {
    super(node);
  }
}
