package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlNameElement;

import org.jetbrains.annotations.NotNull;

/**
 * A name given to a column of a view or of a table in FROM: "create view v (a, b)", "(select ...) s (a, b)".
 */
public class SqlColumnAliasDefinitionImpl extends SqlDefinitionImpl implements SqlColumnAliasDefinition {
  public SqlColumnAliasDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlNameElement getNameElement() {
    return findChildByClass(SqlIdentifier.class);
  }

  @NotNull
  @Override
  public DbElementType getDefinitionType() {
    return DbElementType.COLUMN;
  }
}
