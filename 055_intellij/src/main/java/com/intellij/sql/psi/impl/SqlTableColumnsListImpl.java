/*
 * Models a table expression followed by a list of column names, providing name resolution and a
 * result type for it. Declarations are offered only to lookups coming from one of its direct
 * children, and they come from the table expression, either through qualifier processing of a
 * reference or from the expression itself and its table type. getSqlType combines the table
 * expression's type with the column list, relabelling the table under the listed names.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlTableColumnsListImpl extends SqlCompositeElementImpl implements SqlTableColumnsList {
  public SqlTableColumnsListImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlReferenceExpression getTableReference() {
    // getTableReference and getTableExpression each return the first direct child of their class,
    // so both can return the same element when the table is given as a reference.
    return findChildByClass(SqlReferenceExpression.class);
  }

  @Override
  public SqlExpression getTableExpression() {
    return findChildByClass(SqlExpression.class);
  }

  @Override
  public SqlReferenceList getColumnsReferenceList() {
    return (SqlReferenceList)findChildByType(SqlCompositeElementTypes.SQL_REFERENCE_LIST);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTableColumnList(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Lookups from anywhere else are passed over by returning true, so that outer scopes keep
    // being searched.
    if (lastParent == null || lastParent.getParent() != this) return true;
    return processImplicitContextDeclarations(processor, state, lastParent, place);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlExpression tableExpression = getTableExpression();

    // A lookup coming from inside the table expression itself goes to the inherited processing
    // instead of the table's own declarations.
    if (lastParent == tableExpression) {
      return super.processImplicitContextDeclarations(processor, state, lastParent, place);
    }
    if (tableExpression instanceof SqlReferenceExpression) {
      SqlImplUtil.processQualifier((SqlReferenceExpression)tableExpression, processor, state, place);
    }
    else if (tableExpression != null) {
      if (tableExpression instanceof PsiNamedElement) {
        // A named expression is offered itself first; a false from the processor stops the search
        // at once.
        if (!processor.execute(tableExpression, state)) return false;
      }

      SqlType type = tableExpression.getSqlType();
      if (type instanceof SqlTableType) {
        SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state);
      }
    }
    // Returning false ends the scope walk here, so scopes enclosing this list are not searched
    // once the table's declarations have been offered.
    return false;
  }

  @NotNull
  public SqlType getSqlType() {
    SqlExpression tableExpression = getTableExpression();
    SqlType sqlType = tableExpression == null ? SqlType.UNKNOWN : tableExpression.getSqlType();
    List<SqlReferenceExpression> columns = SqlImplUtil.getReferenceList(this);
    // Without listed columns, the table expression's own type is returned unchanged, or UNKNOWN
    // when the expression is missing. Otherwise a non-table type is treated as the empty table
    // before alias renames it with the expression's text and the listed names.
    if (columns.isEmpty()) return sqlType;

    SqlTableType base = sqlType instanceof SqlTableType ? (SqlTableType)sqlType : SqlTableTypeBase.EMPTY_TABLE;
    SqlTableType derived = base.alias(tableExpression == null ? null : tableExpression.getText(),
                                      SqlImplUtil.toArray(columns, SqlNameElement.ARRAY_FACTORY));

    //noinspection ConstantConditions
    return derived;
  }
}
