/*
 * Procedure definition element, built from an AST node or a stub, that serves as database
 * procedure info and as its own single prototype. Parameters come from the child parameter list
 * and are split into inputs and outputs by the DatabaseParameterInfo conditions. When there are no
 * output parameters, a RETURN parameter is synthesized from getReturnType, but only if the
 * procedure type has a result. Here those two give NO_RESULT and null, so the fallback yields
 * nothing unless they are overridden. Schema, catalog and package are read from the enclosing
 * definition when the direct parent is one.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.ProcedureParameterType;
import com.intellij.persistence.database.ProcedureType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlProcedureDefinitionImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>>
  implements DatabaseProcedureInfo, DatabaseProcedureInfo.Prototype, SqlRoutineDefinition {

  public SqlProcedureDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlProcedureDefinitionImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_PROCEDURE_DEFINITION);
  }

  /**
   * Lets a stub be paired with an element type other than SQL_PROCEDURE_DEFINITION.
   */
  protected SqlProcedureDefinitionImpl(SqlNamedElementStub<?> stub, SqlDefinitionStubElementType elementType) {
    super(stub, elementType);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // Name references in this definition are expected to be procedure references.
    return SqlElementTypes.SQL_PROCEDURE_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    // Visitors see this as a plain definition; no procedure-specific visit is made.
    visitor.visitSqlDefinition(this);
  }

  public Icon getIcon() {
    return DatabaseIcons.Func;
  }

  @NotNull
  @Override
  public List<SqlParameterDefinition> getParameters() {
    final SqlParameterListImpl list = getParameterList();
    // Keeps only the direct SqlParameterDefinition children of the list that pass INPUT_CONDITION;
    // no list gives an empty list.
    final List<SqlParameterDefinition> parameters = list == null ? ContainerUtil.<SqlParameterDefinition>emptyList() :
                                                    ContainerUtil.filter(PsiTreeUtil.getChildrenOfTypeAsList(list, SqlParameterDefinition.class),
                                                                         DatabaseParameterInfo.INPUT_CONDITION);
    return parameters;
  }

  @NotNull
  @Override
  public List<? extends DatabaseParameterInfo> getReturnParameters() {
    final SqlParameterListImpl list = getParameterList();
    List<SqlParameterDefinition> parameters = list == null ? ContainerUtil.<SqlParameterDefinition>emptyList() :
                                              ContainerUtil.filter(PsiTreeUtil.getChildrenOfTypeAsList(list, SqlParameterDefinition.class),
                                                                   DatabaseParameterInfo.OUTPUT_CONDITION);
    // Explicit output parameters take precedence over a return type.
    if (!parameters.isEmpty()) {
      return parameters;
    }
    else {
      DatabaseTypedElementInfo type = getProcedureType().hasResult() ? getReturnType() : null;
      if (type != null) {
        // The synthesized parameter has an empty name, the RETURN kind and the return type.
        SimpleParameter result = new SimpleParameter(this, ProcedureParameterType.RETURN, "", type);
        return Collections.singletonList(result);
      }
      return Collections.emptyList();
    }
  }

  public DatabaseTypedElementInfo getReturnType() {
    return null;
  }

  @Nullable
  @Override
  public String getSchema() {
    SqlDefinition parent = getParentDefinition();
    // A nested procedure takes its schema from the parent definition's name element rather than
    // its own.
    return SqlImplUtil.getSchemaName(parent == null ? getNameElement() : parent.getNameElement());
  }

  @Nullable
  @Override
  public String getCatalog() {
    SqlDefinition parent = getParentDefinition();
    return SqlImplUtil.getCatalogName(parent == null ? getNameElement() : parent.getNameElement());
  }

  /**
   * Returns the enclosing definition's name, or null when the procedure is not inside one.
   */
  public String getPackage() {
    SqlDefinition parent = getParentDefinition();
    //noinspection ConstantConditions
    return parent == null ? null : parent.getName();
  }

  @NotNull
  @Override
  public ProcedureType getProcedureType() {
    return ProcedureType.NO_RESULT;
  }

  @Nullable
  private SqlDefinition getParentDefinition() {
    PsiElement parent = getParent();
    // Only the direct parent is checked; a definition further up is not found.
    return parent instanceof SqlDefinition ? (SqlDefinition)parent : null;
  }

  @NotNull
  @Override
  public List<? extends Prototype> getPrototypes() {
    // The procedure acts as its only prototype.
    return Collections.singletonList(this);
  }

  @Override
  public String getRemarks() {
    return "";
  }

  @Nullable
  private SqlParameterListImpl getParameterList() {
    // Takes the first SqlParameterListImpl child, or null when the procedure declares none.
    return PsiTreeUtil.getChildOfType(this, SqlParameterListImpl.class);
  }
}
