/*
 * Represents a parsed CREATE PROCEDURE statement as a procedure definition that also acts as a
 * database procedure prototype. It can be built from a syntax-tree node or from an index stub.
 * Schema and catalog are read from the qualifiers of its name element, and the package is reported
 * as null.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class SqlCreateProcedureStatementImpl extends SqlProcedureDefinitionImpl implements SqlCreateProcedureStatement,
                                                                                           DatabaseProcedureInfo.Prototype {
  public SqlCreateProcedureStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The stub constructor fixes the element type to SQL_CREATE_PROCEDURE_STATEMENT, while the
   * protected constructor below lets subclasses pass their own definition stub type.
   */
  public SqlCreateProcedureStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_PROCEDURE_STATEMENT);
  }

  protected SqlCreateProcedureStatementImpl(SqlNamedElementStub<?> stub, SqlDefinitionStubElementType type) {
    super(stub, type);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateProcedureStatement(this);
  }

  public String getSchema() {
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  /**
   * Returns null for every statement, whatever qualifiers its name carries.
   */
  public String getPackage() {
    return null;
  }
}
