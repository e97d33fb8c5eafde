package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlTokenType;

/** The token of a keyword that a dialect reads as an identifier; it knows the keyword. */
public class SqlIdentifierKeywordTokenType extends SqlTokenType {
  private final SqlTokenType myKeyword;

  public SqlIdentifierKeywordTokenType(String debugName, SqlTokenType keyword) {
    super(debugName);
    myKeyword = keyword;
  }

  public SqlTokenType getKeyword() {
    return myKeyword;
  }
}
