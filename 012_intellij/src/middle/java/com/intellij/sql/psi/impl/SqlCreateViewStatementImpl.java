/*
 * Presents a CREATE VIEW statement as database table metadata of type VIEW. Its columns come from
 * the SQL type of the expression after AS, renamed with the view's name and any column alias
 * definitions. The result is cached and depends on the containing file. The view reports no data
 * source, no primary key, foreign keys, exported keys or indices, and empty remarks. The
 * expression is read from the stub when one is present and from the syntax tree otherwise.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.TableType;
import com.intellij.database.model.info.DataSourceInfo;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableKeyInfo;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlCreateViewStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import icons.DatabaseIcons;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateViewStatementImpl extends SqlStubbedDefinitionImpl<SqlCreateViewStub> implements SqlCreateViewStatement {
  /**
   * Created on first use by getColumns and reused after that; its value is recomputed through
   * getColumnsInner.
   */
  private CachedValue<DatabaseColumnInfo[]> myColumns;

  public SqlCreateViewStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public SqlCreateViewStatementImpl(SqlCreateViewStub stub) {
    super(stub, stub.getStubType());
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateViewStatement(this);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
  }

  @Override
  public DataSourceInfo getDataSource() {
    return null;
  }

  @NotNull
  @Override
  public TableType getTableType() {
    return TableType.VIEW;
  }

  @Override
  public String getRemarks() {
    return "";
  }

  @NotNull
  public SqlColumnAliasDefinition[] getColumnAliases() {
    // Reads the alias definitions from the stub when one exists and from the tree otherwise, so
    // the stub path needs no parsing.
    return getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION, SqlColumnAliasDefinition.ARRAY_FACTORY);
  }

  @NotNull
  public List<DatabaseColumnInfo> getColumns() {
    // Read into a local so that the cache created here is the one read below, even if the field is
    // reassigned meanwhile.
    CachedValue<DatabaseColumnInfo[]> columns = myColumns;
    if (columns == null) {
      myColumns = columns = CachedValuesManager.getManager(getManager().getProject())
        .createCachedValue(new CachedValueProvider<DatabaseColumnInfo[]>() {
          public Result<DatabaseColumnInfo[]> compute() {
            // The containing file is the dependency, so any change to that file makes the next
            // getValue recompute the columns.
            return Result.create(getColumnsInner(), getContainingFile());
          }
        }, false);
    }
    // Arrays.asList gives a fixed-size list view backed by the cached array.
    return Arrays.asList(columns.getValue());
  }

  @Override
  public DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }

  @NotNull
  public DatabaseColumnInfo[] getColumnsInner() {
    // A missing expression gives a null type, which fails the instanceof check and falls through
    // to the empty result.
    SqlType type = getExpressionType();
    if (type instanceof SqlTableType) {
      SqlTableType temp = (SqlTableType)type;
      SqlColumnAliasDefinition[] aliases = getColumnAliases();
      // The expression's columns are renamed to the view's name; if the view declares no column
      // aliases, the alias list is empty and the source column names are kept.
      return SqlImplUtil.createColumnInfos(
        this,
        temp.alias(getName(), Arrays.asList(aliases))
      );
    }
    return DatabaseColumnInfo.EMPTY_ARRAY;
  }

  private SqlType getExpressionType() {
    SqlExpression expression = getExpression();
    return expression == null ? null : expression.getSqlType();
  }

  @Nullable
  public SqlExpression getExpression() {
    // With a stub, the stored expression is used so the syntax tree is not loaded.
    SqlCreateViewStub stub = getStub();
    if (stub != null) {
      return stub.getExpression();
    }

    // Without an AS keyword there is no defining query, so the result is null; otherwise it is the
    // first expression sibling after AS.
    PsiElement element = findChildByType(SqlCommonKeywords.SQL_AS);
    return element == null ? null : (SqlExpression)PsiTreeUtil.getNextSiblingOfType(element, SqlExpression.class);
  }

  @NotNull
  public List<DatabaseForeignKeyInfo> getForeignKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<DatabaseForeignKeyInfo> getExportedKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<DatabaseTableKeyInfo> getIndices() {
    return Collections.emptyList();
  }

  public String getSchema() {
    // Schema and catalog are taken from the qualifiers on the view's name element.
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  public Icon getIcon() {
    return DatabaseIcons.View;
  }
}
