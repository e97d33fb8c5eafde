/*
 * A leaf element created from a token type and its text, marked as an SQL token.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlToken;

/** The leaf of a keyword. */
public class SqlKeywordToken extends LeafPsiElement implements SqlToken {
  public SqlKeywordToken(IElementType type, CharSequence text) {
    super(type, text);
  }
}
