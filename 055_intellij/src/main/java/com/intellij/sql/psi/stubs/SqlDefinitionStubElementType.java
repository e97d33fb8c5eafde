package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.util.Function;

/**
 * The type of definition nodes that may be kept as stubs of their name.
 */
public class SqlDefinitionStubElementType extends IStubElementType<SqlNamedElementStub<?>, SqlDefinition> {
  /** Makes the type of a name, for SqlTokenRegistry.getCompositeType. */
  public static final Function<String, SqlDefinitionStubElementType> FACTORY = SqlDefinitionStubElementType::new;

  public SqlDefinitionStubElementType(String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }
}
