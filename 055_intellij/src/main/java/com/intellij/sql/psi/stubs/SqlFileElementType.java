package com.intellij.sql.psi.stubs;

import com.intellij.lang.Language;
import com.intellij.psi.tree.IStubFileElementType;

/**
 * The root node type of a dialect's SQL file.
 */
public class SqlFileElementType extends IStubFileElementType {
  public SqlFileElementType(String debugName, Language language) {
    super(debugName, language);
  }
}
