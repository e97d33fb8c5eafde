/*
 * Models a CREATE TRANSLATION statement as a stubbed named definition, built from a tree node or
 * from a stub tagged SQL_CREATE_TRANSLATION_STATEMENT. Its name is a translation reference, and
 * visitors receive it through a dedicated visit method rather than the generic create-statement
 * one.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTranslationStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateTranslationStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateTranslationStatement {
  public SqlCreateTranslationStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateTranslationStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_TRANSLATION_STATEMENT);
  }

  /**
   * As with tablespaces, the expected reference type comes from SqlElementTypes.
   */
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_TRANSLATION_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateTranslationStatement(this);
  }
}
