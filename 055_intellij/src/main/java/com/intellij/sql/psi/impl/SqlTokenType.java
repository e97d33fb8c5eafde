package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlLanguage;

/**
 * A token of the SQL language.
 */
public class SqlTokenType extends IElementType {
  public SqlTokenType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}
