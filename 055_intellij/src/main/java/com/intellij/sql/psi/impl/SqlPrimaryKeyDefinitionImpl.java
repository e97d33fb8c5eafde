/*
 * Primary key definition element, built from an AST node or a stub, which always reports itself as
 * unique and shows a gold key icon.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlPrimaryKeyDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements DatabaseTableKeyInfo {

  public SqlPrimaryKeyDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * A stub-built instance is always given the SQL_PRIMARY_KEY_DEFINITION element type.
   */
  public SqlPrimaryKeyDefinitionImpl(SqlTableKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION);
  }

  /**
   * Constant true, since a primary key is unique by definition.
   */
  public boolean isUnique() {
    return true;
  }

  public Icon getIcon() {
    return DatabaseIcons.GoldKey;
  }
}
