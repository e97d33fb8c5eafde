/*
 * Represents an index definition in SQL, built either from the syntax tree or from a stub. It
 * reuses the table-key behaviour of its superclass. It declares that its name refers to index
 * references, dispatches to the visitor's index callback, and shows the index icon.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlIndexDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlTableKeyDefinitionStub;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SqlIndexDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlTableKeyDefinitionStub<?>> implements SqlIndexDefinition {
  public SqlIndexDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlIndexDefinitionImpl(SqlTableKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_INDEX_DEFINITION);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // Tells the superclass that names of this definition are index references.
    return SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIndexDefinition(this);
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.Index;
  }
}
