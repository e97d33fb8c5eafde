package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlLanguage;

/**
 * The type of definition nodes that may be kept as stubs of their name.
 */
public class SqlDefinitionStubElementType extends IStubElementType<SqlNamedElementStub<?>, SqlDefinition> {
  public SqlDefinitionStubElementType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}
