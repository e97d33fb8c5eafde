/*
 * Represents a CREATE TABLE statement as table metadata: columns, keys and indices are assembled
 * from its child definitions, read through the stub when one exists. Columns join the declared
 * columns, an empty additional list and columns inferred from an attached query; query columns
 * come only from the syntax tree. Indices also include CREATE INDEX statements in the same SQL
 * file whose table reference resolves to this table. The data source is null, the table type is
 * TABLE and the remarks are empty.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.PsiDatabaseColumnInfo;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlCreateTableStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateTableStatementImpl extends SqlStubbedDefinitionImpl<SqlCreateTableStub> implements SqlCreateTableStatement {
  public SqlCreateTableStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateTableStatementImpl(SqlCreateTableStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
  }

  /**
   * Narrows the inherited name element to a reference expression; the cast throws if the name
   * element is some other kind.
   */
  public SqlReferenceExpression getNameElement() {
    return (SqlReferenceExpression)super.getNameElement();
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateTableStatement(this);
  }

  public DataSourceInfo getDataSource() {
    return null;
  }

  @NotNull
  public TableType getTableType() {
    return TableType.TABLE;
  }

  public String getRemarks() {
    return "";
  }

  @NotNull
  public List<PsiDatabaseColumnInfo> getColumns() {
    // The order is declared columns, then additional columns, then query columns. For example, two
    // declared columns plus a query yielding one column give three entries, with the declared ones
    // first.
    return ContainerUtil.concat(getDeclaredColumns(), getAdditionalColumns(), getQueryColumns());
  }

  @NotNull
  public List<SqlColumnDefinition> getDeclaredColumns() {
    // Reading through getStubOrPsiChildren lets this work in stub mode too; Arrays.asList returns
    // a fixed-size list, so callers cannot add to it.
    return Arrays.asList(getStubOrPsiChildren(SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, SqlColumnDefinition.ARRAY_FACTORY));
  }

  @NotNull
  public List<SqlTableKeyDefinition> getDeclaredPrimaryKeys() {
    // Column-level primary keys come first, in column order, followed by table-level PRIMARY KEY
    // definitions. addIfNotNull skips columns without a key, and duplicates are not removed.
    List<SqlTableKeyDefinition> result = new ArrayList<SqlTableKeyDefinition>();

    for (SqlColumnDefinition column : getDeclaredColumns()) {
      ContainerUtil.addIfNotNull(column.getPrimaryKey(), result);
    }

    ContainerUtil.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION, SqlTableKeyDefinition.ARRAY_FACTORY));

    return result;
  }

  @NotNull
  public List<SqlForeignKeyDefinition> getDeclaredForeignKeys() {
    // Same ordering as for primary keys: foreign keys declared on columns first, then table-level
    // FOREIGN KEY definitions.
    List<SqlForeignKeyDefinition> result = new ArrayList<SqlForeignKeyDefinition>();

    for (SqlColumnDefinition column : getDeclaredColumns()) {
      ContainerUtil.addIfNotNull(column.getForeignKey(), result);
    }

    ContainerUtil.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_FOREIGN_KEY_DEFINITION, SqlForeignKeyDefinition.ARRAY_FACTORY));

    return result;
  }

  @NotNull
  public List<SqlTableKeyDefinition> getDeclaredIndices() {
    // The order is column-level unique keys, then index definitions, then table-level unique keys.
    List<SqlTableKeyDefinition> result = new ArrayList<SqlTableKeyDefinition>();
    for (SqlColumnDefinition column : getDeclaredColumns()) {
      ContainerUtil.addIfNotNull(column.getUniqueKey(), result);
    }

    Collections.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_INDEX_DEFINITION, SqlTableKeyDefinition.ARRAY_FACTORY));
    Collections.addAll(result, getStubOrPsiChildren(SqlCompositeElementTypes.SQL_UNIQUE_KEY_DEFINITION, SqlTableKeyDefinition.ARRAY_FACTORY));
    return result;
  }

  /**
   * The first entry wins, so a column-level primary key takes precedence over a table-level one.
   * Returns null when no key is declared.
   */
  public DatabaseTableKeyInfo getPrimaryKey() {
    List<SqlTableKeyDefinition> keys = getDeclaredPrimaryKeys();
    return keys.isEmpty() ? null : keys.get(0);
  }

  @NotNull
  public List<SqlForeignKeyDefinition> getForeignKeys() {
    return getDeclaredForeignKeys();
  }

  /**
   * Always empty; exported keys are never computed for this statement.
   */
  @NotNull
  public List<SqlForeignKeyDefinition> getExportedKeys() {
    return Collections.emptyList();
  }

  @NotNull
  public List<DatabaseTableKeyInfo> getIndices() {
    List<DatabaseTableKeyInfo> result = new ArrayList<DatabaseTableKeyInfo>();
    result.addAll(getDeclaredIndices());

    // Only an SqlFile container is scanned; in any other file the result holds just the declared
    // indices.
    PsiFile containingFile = getContainingFile();
    if (containingFile instanceof SqlFile) {
      for (SqlStatement statement : ((SqlFile)containingFile).getDdl()) {
        if (!(statement instanceof SqlCreateIndexStatement)) continue;
        SqlCreateIndexStatement createIndex = (SqlCreateIndexStatement)statement;
        SqlReferenceExpression reference = createIndex.getTableReference();
        // A CREATE INDEX without a table reference is skipped. Otherwise its reference is resolved
        // on every call and kept only if it points at this statement, as with "CREATE INDEX i ON
        // t(a)" for table t in the same file.
        if (reference != null && reference.getReference().isReferenceTo(this)) {
          result.add(createIndex);
        }
      }
    }

    return result;
  }

  @Nullable
  public String getSchema() {
    return SqlImplUtil.getSchemaName(getNameElement());
  }

  @Nullable
  public String getCatalog() {
    return SqlImplUtil.getCatalogName(getNameElement());
  }

  public Icon getIcon() {
    return DatabaseIcons.Table;
  }

  @NotNull
  public List<PsiDatabaseColumnInfo> getAdditionalColumns() {
    return ContainerUtil.emptyList();
  }

  @NotNull
  public List<PsiDatabaseColumnInfo> getQueryColumns() {
    // In stub mode this returns an empty list, so query-derived columns appear only when working
    // from the parsed tree.
    SqlCreateTableStub stub = getStub();
    if (stub != null) return ContainerUtil.emptyList();

    // Takes the first direct query child; column infos are built only when that query's SQL type
    // is a table type, and otherwise the list is empty.
    SqlQueryExpression query = PsiTreeUtil.getChildOfType(this, SqlQueryExpression.class);
    SqlType type = query != null ? query.getSqlType() : null;
    return type instanceof SqlTableType ? ContainerUtil.<PsiDatabaseColumnInfo>list(SqlImplUtil.createColumnInfos(this, (SqlTableType)type)) : Collections.<PsiDatabaseColumnInfo>emptyList();
  }
}
