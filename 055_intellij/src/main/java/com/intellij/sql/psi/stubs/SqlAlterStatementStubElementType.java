package com.intellij.sql.psi.stubs;

import com.intellij.psi.tree.IElementType;
import com.intellij.util.Function;

/**
 * The type of ALTER nodes, kept as stubs of the name of the object they alter; the reference type that names that object is not kept.
 */
public class SqlAlterStatementStubElementType extends SqlDefinitionStubElementType {
  public SqlAlterStatementStubElementType(String debugName) {
    super(debugName);
  }

  /** Makes the type of a name, for SqlTokenRegistry.getCompositeType. */
  public static Function<String, SqlAlterStatementStubElementType> factory(final IElementType referenceType) {
    return SqlAlterStatementStubElementType::new;
  }
}
