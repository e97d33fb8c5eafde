/*
 * Column definition with no owning table, so getTable always gives null and getReferences returns
 * an empty array.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.sql.psi.stubs.SqlColumnDefinitionStub;

import org.jetbrains.annotations.NotNull;

public class SqlColumnDefinitionInTypeImpl extends SqlColumnDefinitionImpl {

  public SqlColumnDefinitionInTypeImpl(@NotNull ASTNode astNode) {
    super(astNode);
  }

  public SqlColumnDefinitionInTypeImpl(SqlColumnDefinitionStub columnDefinitionStub) {
    super(columnDefinitionStub);
  }

  @Override
  public DatabaseTableLongInfo getTable() {
    return null;
  }

}
