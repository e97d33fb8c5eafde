package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.ILeafElementType;

/**
 * A token whose leaves are made by the token type itself.
 */
public class SqlLeafTokenType extends SqlTokenType implements ILeafElementType {
  public SqlLeafTokenType(String debugName) {
    super(debugName);
  }

  @Override
  public ASTNode createLeafNode(CharSequence leafText) {
    return new SqlTokenElement(this, leafText);
  }
}
