/*
 * Models a parameter of a stored procedure definition. Its mode comes from the IN, OUT and INOUT
 * keywords, and the SQL type, JDBC type, length and precision are read from the child type
 * element. Fixed defaults are used when that element is missing.
 */
package com.intellij.sql.psi.impl;

import com.intellij.icons.AllIcons;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.ProcedureParameterType;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlTypeElement;

import java.sql.Types;
import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlParameterDefinitionImpl extends SqlVariableDefinitionImpl implements SqlParameterDefinition {
  public SqlParameterDefinitionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public DbElementType getDefinitionType() {
    return SqlDbElementType.PARAMETER;
  }

  public DatabaseProcedureInfo getProcedure() {
    PsiElement parent = getParent();
    // Returns null when the parameter sits outside a procedure definition.
    return parent instanceof DatabaseProcedureInfo ? (DatabaseProcedureInfo)parent : null;
  }

  public ProcedureParameterType getParameterType() {
    ASTNode node = getNode();
    // IN together with OUT counts as INOUT, as in "IN OUT p". IN alone gives IN, OUT alone gives
    // OUT, and the INOUT keyword gives INOUT.
    if (node.findChildByType(SqlCommonKeywords.SQL_IN) != null) {
      return node.findChildByType(SqlCommonKeywords.SQL_OUT) != null ? ProcedureParameterType.INOUT : ProcedureParameterType.IN;
    }
    if (node.findChildByType(SqlCommonKeywords.SQL_OUT) != null) return ProcedureParameterType.OUT;
    if (node.findChildByType(SqlCommonKeywords.SQL_INOUT) != null) return ProcedureParameterType.INOUT;

    // A parameter without a mode keyword is treated as IN.
    return ProcedureParameterType.IN;
  }

  @Override
  @Nullable
  public SqlTypeElement getTypeElement() {
    return findChildByClass(SqlTypeElement.class);
  }

  @NotNull
  public String getSqlType() {
    SqlTypeElement typeElement = getTypeElement();
    // A missing type element gives an empty type name rather than null, keeping the NotNull
    // contract.
    return typeElement == null ? "" : typeElement.getSqlType();
  }

  public int getJdbcType() {
    SqlTypeElement typeElement = getTypeElement();
    // Without a type element, the JDBC type is java.sql.Types.OTHER.
    return typeElement == null ? Types.OTHER : typeElement.getJdbcType();
  }

  public boolean isNullable() {
    // Parameters always report as not nullable.
    return false;
  }

  public int getLength() {
    SqlTypeElement typeElement = getTypeElement();
    // Length and precision fall back to 0 when no type is declared.
    return typeElement == null ? 0 : typeElement.getLength();
  }

  public int getPrecision() {
    SqlTypeElement typeElement = getTypeElement();
    return typeElement == null ? 0 : typeElement.getPrecision();
  }

  public String getDefault() {
    // No default value is ever reported.
    return null;
  }

  @Nullable
  @Override
  public Icon getIcon() {
    return AllIcons.Nodes.Parameter;
  }
}
