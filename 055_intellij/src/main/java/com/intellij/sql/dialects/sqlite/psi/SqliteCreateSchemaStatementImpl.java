/*
 * Adapts the generic CREATE SCHEMA statement for SQLite, building it from either a syntax-tree
 * node or a stub and also marking it as a use-database statement.
 */
package com.intellij.sql.dialects.sqlite.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.psi.impl.SqlCreateSchemaStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

public class SqliteCreateSchemaStatementImpl extends SqlCreateSchemaStatementImpl implements SqlUseDatabaseStatement {
  public SqliteCreateSchemaStatementImpl(ASTNode node) {
    super(node);
  }

  public SqliteCreateSchemaStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub);
  }
}
