/*
 * Represents a function definition written in SQL source: a procedure definition that always
 * reports a result. It serves both as the procedure description and as its single prototype. Its
 * name is matched against function references, and its declared return type is read from the
 * RETURNS clause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.ProcedureType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class SqlFunctionDefinitionImpl extends SqlProcedureDefinitionImpl implements DatabaseProcedureInfo, DatabaseProcedureInfo.Prototype {
  public SqlFunctionDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlFunctionDefinitionImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_FUNCTION_DEFINITION);
  }

  protected SqlFunctionDefinitionImpl(SqlNamedElementStub<?> stub, SqlDefinitionStubElementType type) {
    super(stub, type);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // Names of this definition are expected to be function references rather than the procedure
    // kind.
    return SqlElementTypes.SQL_FUNCTION_REFERENCE;
  }

  @Override
  public DatabaseTypedElementInfo getReturnType() {
    PsiElement type = findChildByType(SqlCompositeElementTypes.SQL_RETURNS_CLAUSE);
    // Returns the first SqlTypeElement found inside the RETURNS clause, searching below direct
    // children, or null when there is no clause or no type in it.
    return PsiTreeUtil.findChildOfType(type, SqlTypeElement.class);
  }

  @Override
  @NotNull
  public ProcedureType getProcedureType() {
    // Reported unconditionally, whether or not a RETURNS clause is present.
    return ProcedureType.HAS_RESULT;
  }
}
