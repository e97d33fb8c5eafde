/*
 * Models a CREATE VIEW statement as a table-like database object whose columns come from the type
 * of the query after AS. getExpression reads the stub when one exists and otherwise walks the PSI
 * tree. getColumnsInner turns that query's table type into column infos, renamed by any column
 * aliases, and getColumns caches the result. Keys, foreign keys, indices and remarks are fixed
 * empty values, because a view declares none of them here.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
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
import com.intellij.sql.psi.SqlNameElement;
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
   * Created lazily on the first getColumns call and then reused by this instance, so the column
   * list is rebuilt only when its cached value is invalidated.
   */
  private CachedValue<DatabaseColumnInfo[]> myColumns;

  public SqlCreateViewStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The element type is taken from the stub itself instead of a fixed constant, so one class can
   * serve every stub type that carries a view.
   */
  public SqlCreateViewStatementImpl(SqlCreateViewStub stub) {
    super(stub, stub.getStubType());
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateViewStatement(this);
  }

  /**
   * The view's name is expected as a table reference, because a view is named and resolved like a
   * table.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
  }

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
  @Override
  public SqlColumnAliasDefinition[] getColumnAliases() {
    // Uses stub children when the stub is loaded and PSI children otherwise, so the aliases can be
    // read without parsing the file.
    SqlColumnAliasDefinition[] columns = getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_ALIAS_DEFINITION,
                                                                     SqlColumnAliasDefinition.ARRAY_FACTORY);
    return columns;
  }

  @NotNull
  @Override
  public List<DatabaseColumnInfo> getColumns() {
    CachedValue<DatabaseColumnInfo[]> columns = myColumns;
    if (columns == null) {
      // The result depends on the containing file, so any edit to the file makes the next getValue
      // call run getColumnsInner again; the boolean argument asks the manager not to track the
      // provider's value.
      myColumns = columns = CachedValuesManager.getManager(getManager().getProject()).
        createCachedValue(new CachedValueProvider<DatabaseColumnInfo[]>() {
          @Override
          public Result<DatabaseColumnInfo[]> compute() {
            return Result.create(getColumnsInner(), getContainingFile());
          }
        }, false);
    }
    return Arrays.asList(columns.getValue());
  }

  @Override
  public DatabaseTableKeyInfo getPrimaryKey() {
    return null;
  }

  /**
   * For "CREATE VIEW v (a, b) AS SELECT x, y FROM t", the query has a table type; it is aliased
   * with the view name "v" and the alias definitions a and b before the column infos are built.
   */
  @NotNull
  public DatabaseColumnInfo[] getColumnsInner() {
    SqlType type = getExpressionType();
    if(type instanceof SqlTableType) {
      SqlTableType ssType = (SqlTableType)type;

      SqlColumnAliasDefinition[] columnAliasDefinitions = getColumnAliases();
      return SqlImplUtil.createColumnInfos(this, ssType.alias(getName(), columnAliasDefinitions));
    }

    // A missing query, or one whose type is not a table type, yields an empty array instead of
    // null, which keeps getColumns non-null.
    return DatabaseColumnInfo.EMPTY_ARRAY;
  }

  private SqlType getExpressionType() {
    SqlExpression expression = getExpression();
    return expression == null? null : expression.getSqlType();
  }

  @Override
  @Nullable
  public SqlExpression getExpression() {
    // A stub-backed element answers from the stub, which avoids loading the AST just to find the
    // query.
    SqlCreateViewStub stub = getStub();
    if (stub != null) return stub.getExpression();

    // Without an AS keyword, as in an incomplete statement, there is no query to return; otherwise
    // the first expression sibling after AS is the view body.
    PsiElement asKeyword = findChildByType(SqlCommonKeywords.SQL_AS);
    if (asKeyword == null) return null;
    return PsiTreeUtil.getNextSiblingOfType(asKeyword, SqlExpression.class);
  }

  @NotNull
  @Override
  public List<DatabaseForeignKeyInfo> getForeignKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<DatabaseForeignKeyInfo> getExportedKeys() {
    return Collections.emptyList();
  }

  @NotNull
  @Override
  public List<DatabaseTableKeyInfo> getIndices() {
    return Collections.emptyList();
  }

  @Override
  public String getSchema() {
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  @Override
  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.View;
  }
}
