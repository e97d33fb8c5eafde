package com.intellij.sql.psi.stubs;

import com.intellij.util.Function;

/**
 * The type of CREATE VIEW nodes, kept as stubs of the view's name.
 */
public class SqlCreateViewElementType extends SqlDefinitionStubElementType {
  public static final Function<String, SqlCreateViewElementType> FACTORY = SqlCreateViewElementType::new;

  public SqlCreateViewElementType(String debugName) {
    super(debugName);
  }
}
