package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.util.io.StringRef;

import org.jetbrains.annotations.Nullable;

/**
 * The stub of a table key or index: its name and the list of its table's columns it is made of.
 */
public class SqlTableKeyDefinitionStub<T extends SqlElement> extends SqlNamedElementStub<T> {
  private final SqlTableColumnsList myKeyColumnList;

  public SqlTableKeyDefinitionStub(StubElement parent, IStubElementType elementType, @Nullable StringRef name,
                                   @Nullable SqlTableColumnsList keyColumnList) {
    super(parent, elementType, name);
    myKeyColumnList = keyColumnList;
  }

  @Nullable
  public SqlTableColumnsList getKeyColumnList() {
    return myKeyColumnList;
  }
}
