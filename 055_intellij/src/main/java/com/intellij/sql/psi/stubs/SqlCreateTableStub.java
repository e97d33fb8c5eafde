/*
 * Adds nothing to its named-stub base except fixing the PSI type to SqlCreateTableStatementImpl;
 * the table name passes straight through.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import com.intellij.util.io.StringRef;

/**
 * The stub of a CREATE TABLE statement: its name.
 */
public class SqlCreateTableStub extends SqlNamedElementStub<SqlCreateTableStatementImpl> {
  public SqlCreateTableStub(StubElement parent, IStubElementType elementType, StringRef name) {
    super(parent, elementType, name);
  }
}
