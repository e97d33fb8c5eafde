/*
 * Function form of CREATE PROCEDURE that reuses the procedure element. Its name comes from a
 * function reference, the return type is looked up inside the RETURNS clause, and the procedure
 * type is always HAS_RESULT.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.ProcedureType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class SqlCreateFunctionStatementImpl extends SqlCreateProcedureStatementImpl {

  public SqlCreateFunctionStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateFunctionStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_FUNCTION_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_FUNCTION_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    // Visitors receive functions through the procedure visit method.
    visitor.visitSqlCreateProcedureStatement(this);
  }

  public DatabaseTypedElementInfo getReturnType() {
    // Searches the RETURNS clause at any depth for a SqlTypeElement, which serves as the returned
    // typed info; the result is null when there is no RETURNS clause or no type element inside it.
    return PsiTreeUtil.findChildOfType(findChildByType(SqlCompositeElementTypes.SQL_RETURNS_CLAUSE), SqlTypeElement.class);
  }

  @NotNull
  public ProcedureType getProcedureType() {
    return ProcedureType.HAS_RESULT;
  }
}
