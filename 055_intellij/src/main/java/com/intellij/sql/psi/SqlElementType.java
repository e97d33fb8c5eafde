package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

/**
 * A node or token type of the SQL language.
 */
public class SqlElementType extends IElementType {
  public SqlElementType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}
