/*
 * Extends the table-key stub with the referenced column list. The key's name and its own columns
 * go to SqlTableKeyDefinitionStub, which holds them, and this class keeps only the referenced
 * side.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.impl.SqlForeignKeyDefinitionImpl;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

/**
 * The stub of a foreign key: its key columns and the table and columns it references.
 */
public class SqlForeignKeyDefinitionStub extends SqlTableKeyDefinitionStub<SqlForeignKeyDefinitionImpl> {
  /**
   * May be null, as the constructor's annotation allows; getRefColumnList returns it unchanged.
   */
  private final SqlTableColumnsList myRefColumnList;

  public SqlForeignKeyDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable StringRef name,
                                     @Nullable SqlTableColumnsList keyColumnList, @Nullable SqlTableColumnsList refColumnList) {
    super(parent, elementType, name, keyColumnList);
    myRefColumnList = refColumnList;
  }

  @Nullable
  public SqlTableColumnsList getRefColumnList() {
    return myRefColumnList;
  }
}
