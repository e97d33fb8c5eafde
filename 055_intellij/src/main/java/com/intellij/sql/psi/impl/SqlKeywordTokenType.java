package com.intellij.sql.psi.impl;

/**
 * A keyword token; its debug name is the keyword's text in upper case.
 */
public class SqlKeywordTokenType extends SqlTokenType implements com.intellij.psi.tree.ILeafElementType {
  public SqlKeywordTokenType(String text) {
    super(text);
  }

  /** A keyword's leaf is an SQL token. */
  @Override
  public com.intellij.lang.ASTNode createLeafNode(CharSequence leafText) {
    return new SqlKeywordToken(this, leafText);
  }
}
