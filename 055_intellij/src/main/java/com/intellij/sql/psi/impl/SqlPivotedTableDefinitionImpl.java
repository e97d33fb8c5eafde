/*
 * Models a named pivoted table: a local alias that is also an expression and holds an inner
 * expression, a column reference and a following function call. Its SQL type starts from the inner
 * expression's table type. Columns that match the resolved column reference or the call's first
 * argument are removed, and the result is joined with the column definitions written directly
 * under this element. The inner expression's columns are offered to name resolution only from
 * places outside that expression. References to the alias name are searched only within the
 * enclosing statement, or the whole file when there is none.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPivotedTableDefinitionImpl
    extends SqlDefinitionImpl
    implements SqlExpression {

  public SqlPivotedTableDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Nullable
  public SqlType getExpressionType() {
    SqlExpression expression = getExpression();
    return expression != null ? expression.getSqlType() : null;
  }

  /**
   * Collects every direct SqlColumnDefinitionInTypeImpl child into a table type; getSqlType joins
   * this onto the filtered inner columns.
   */
  public SqlTableType getColumnBasedType() {
    return new TableBasedSqlTableTypeImpl(PsiTreeUtil.getChildrenOfTypeAsList(this, SqlColumnDefinitionInTypeImpl.class));
  }

  @NotNull
  @Override
  public DbElementType getDefinitionType() {
    // Reporting a local alias fits getUseScope, which keeps searches inside the enclosing
    // statement.
    return SqlDbElementType.LOCAL_ALIAS;
  }

  @Nullable
  @Override
  public SqlIdentifier getNameElement() {
    return findChildByClass(SqlIdentifier.class);
  }

  @Nullable
  @Override
  public PsiReference getReference() {
    PsiReferenceBase<PsiElement> reference = null;
    SqlIdentifier nameElement = getNameElement();
    if (nameElement != null) {
      // The self reference resolves to this element. Its range is the identifier's name range
      // shifted by the identifier's offset inside this element, so only the name text is covered;
      // e.g. name range 0..3 at offset 12 becomes 12..15.
      reference = PsiReferenceBase.createSelfReference(this, this);
      reference.setRangeInElement(nameElement.getNameRange().shiftRight(nameElement.getStartOffsetInParent()));
    }
    return reference;
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    SqlStatement parent = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
    // With no enclosing SqlStatement above this element, the scope falls back to the containing
    // file.
    return new LocalSearchScope(parent == null ? getContainingFile() : parent);
  }

  @Nullable
  public SqlExpression getExpression() {
    return findChildByClass(SqlExpression.class);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    final SqlType type = getExpressionType();
    // Only a table-typed inner expression yields columns; a missing expression or a non-table type
    // gives EMPTY_TABLE.
    if (type instanceof SqlTableType) {
      final SqlTableType selfType = getColumnBasedType();
      final PsiElement columnReference = getColumnReference();

      final SqlFunctionCallExpression callExpression = PsiTreeUtil.getNextSiblingOfType(getExpression(), SqlFunctionCallExpression.class);
      // The column reference is resolved only when it is a SqlReferenceExpression; otherwise null,
      // which excludes no column on its own.
      final PsiElement referencedColumn = columnReference instanceof SqlReferenceExpression ? ((SqlReferenceExpression)columnReference).resolve() : null;
      final SqlExpressionList list = callExpression != null ? callExpression.getParameterList() : null;
      final List<SqlExpression> arguments = list != null ? list.getExpressionList() : ContainerUtil.<SqlExpression>emptyList();
      final SqlExpression firstArgument = ContainerUtil.getFirstItem(arguments);
      final PsiReference firstArgumentReference = firstArgument != null ? firstArgument.getReference() : null;
      // This is the column named by the first argument of the function call after the inner
      // expression, which is the aggregated column. It is null when there is no call or no arguments.
      final PsiElement finalColumn = firstArgumentReference != null ? firstArgumentReference.resolve() : null;
      final int columnCount = ((SqlTableType)type).getColumnCount();
      final List<SqlImplUtil.Column> result = new ArrayList<>(columnCount);
      final SqlTableType tableType = (SqlTableType)type;
      for (int i = 0; i < columnCount; i++) {
        final PsiElement referencedColumnSource = tableType.getColumnElement(i);
        final PsiElement referencedColumn2Source = tableType.getSourceColumnElement(i);
        // A column is kept only if neither its element nor its source element is the resolved
        // reference or the first-argument column; null elements never exclude. E.g. inner columns
        // a, b, c, with the reference resolving to b and the first argument to c: only a is kept.
        if ((referencedColumnSource == null || (referencedColumnSource != referencedColumn && referencedColumnSource != finalColumn))
            && (referencedColumn2Source == null || (referencedColumn2Source != referencedColumn && referencedColumn2Source != finalColumn))) {
          result.add(new SqlImplUtil.Column(tableType.getColumnName(i), tableType.getColumnType(i), tableType.getColumnElement(i), tableType.getSourceColumnElement(i)));
        }
      }
      final SqlTableType actualType = SqlImplUtil.createType(result);
      // Surviving inner columns come first, then the columns defined in this element.
      return actualType.join(selfType);
    }
    return SqlTableTypeBase.EMPTY_TABLE;
  }

  public PsiElement getColumnReference() {
    return findChildByType(SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
  }

  @Nullable
  @Override
  public PsiElement getNameIdentifier() {
    return getNameElement();
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    final SqlExpression expression = getExpression();
    // Inner columns are offered only when place is not strictly inside the inner expression; a
    // false result from the type walk stops resolution before super runs.
    if (!PsiTreeUtil.isAncestor(expression, place, true)) {
      final SqlType type = expression != null ? expression.getSqlType() : null;
      if (type instanceof SqlTableType) {
        if (!SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) return false;
      }
    }
    return super.processDeclarations(processor, state, lastParent, place);
  }
}
