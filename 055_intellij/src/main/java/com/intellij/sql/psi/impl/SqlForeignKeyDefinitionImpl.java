/*
 * Models a FOREIGN KEY definition in parsed SQL and answers which table and columns it points at.
 * The referenced table-and-columns list is read from the stub when there is one and from the
 * syntax tree otherwise. The table name, schema and catalog come from that list's table reference,
 * and the referenced columns come from its reference list. When no columns are listed, the column
 * names, the count and each column fall back to the primary key of the referenced table, found by
 * resolving the table reference. Names from an explicit list are cached until the subtree changes.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.stubs.SqlForeignKeyDefinitionStub;
import com.intellij.util.ArrayUtil;

import icons.DatabaseIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlForeignKeyDefinitionImpl extends SqlTableKeyDefinitionImpl<SqlForeignKeyDefinitionStub> implements SqlForeignKeyDefinition {
  /**
   * Cache for explicitly listed referenced column names: null means not yet computed. It is
   * cleared in subtreeChanged, and the primary-key fallback is never stored here.
   */
  private String[] myRefColumnNames;

  public SqlForeignKeyDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlForeignKeyDefinitionImpl(SqlForeignKeyDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_FOREIGN_KEY_DEFINITION);
  }

  /**
   * Table reference of the referenced list, or null when the definition has no such list.
   */
  @Nullable
  private SqlReferenceExpression getRefTableReference() {
    SqlTableColumnsList list = getRefTableColumnList();
    return list == null ? null : list.getTableReference();
  }

  @Override
  public String getRefTableName() {
    SqlReferenceExpression tableRef = getRefTableReference();
    return tableRef == null ? null : tableRef.getName();
  }

  public String getRefTableSchema() {
    SqlReferenceExpression tableRef = getRefTableReference();
    // tableRef may be null when there is no referenced list, and it is passed to the helper
    // unchanged.
    return SqlImplUtil.getSchemaName(tableRef);
  }

  public String getRefTableCatalog() {
    SqlReferenceExpression tableRef = getRefTableReference();
    return SqlImplUtil.getCatalogName(tableRef);
  }

  @Override
  public void subtreeChanged() {
    super.subtreeChanged();
    // Drops the cached names so the next getRefColumnNames call reads the edited list again.
    myRefColumnNames = null;
  }

  @Override
  public String[] getRefColumnNames() {
    if (myRefColumnNames == null) {
      List<SqlReferenceExpression> refList = getRefList();

      // No explicit referenced columns: use the referenced table's primary key, or an empty array
      // if the table does not resolve or has no key. This result depends on another table, so it
      // is not cached.
      if (refList.isEmpty()) {
        DatabaseTableKeyInfo pk = getRefPk();
        return pk != null ? pk.getColumnNames() : ArrayUtil.EMPTY_STRING_ARRAY;
      }
      else {
        // Cached only in this branch, where the names come from this element's own text.
        myRefColumnNames = SqlImplUtil.getReferenceListNames(refList);
      }
    }
    return myRefColumnNames;
  }

  @Nullable
  private DatabaseTableKeyInfo getRefPk() {
    DatabaseTableLongInfo table = getRefTable();
    return table != null ? table.getPrimaryKey() : null;
  }

  /**
   * Resolves the referenced table reference with multiResolve(false) and returns the first target
   * that is a DatabaseTableLongInfo, skipping other targets. Returns null when there is no
   * reference or no table target.
   */
  @Nullable
  public DatabaseTableLongInfo getRefTable() {
    SqlReferenceExpression expression = getRefTableReference();
    if (expression != null) {
      for (ResolveResult result : expression.multiResolve(false)) {
        if (result.getElement() instanceof DatabaseTableLongInfo) return (DatabaseTableLongInfo)result.getElement();
      }
    }
    return null;
  }

  @Override
  public int getColumnCount() {
    // With no listed columns, the count is the primary key's column count, or 0 when the table or
    // its key does not resolve. Otherwise the superclass count is used.
    if (getRefList().isEmpty()) {
      DatabaseTableKeyInfo pk = getRefPk();
      return pk != null ? pk.getColumnCount() : 0;
    }
    return super.getColumnCount();
  }

  @Nullable
  public DatabaseColumnInfo getRefColumn(int index) {
    if (index < 0 || index >= getColumnCount()) throw new ArrayIndexOutOfBoundsException();

    List<SqlReferenceExpression> refList = getRefList();
    if (refList.isEmpty()) {
      DatabaseTableKeyInfo pk = getRefPk();
      // Also guards against the key having fewer columns than the index asks for.
      return pk != null && index < pk.getColumnCount() ? pk.getColumn(index) : null;
    }

    SqlReferenceExpression refExpression = index >= refList.size() ? null : refList.get(index);

    if (refExpression != null) {
      // Returns the first resolve target that is a column, or null when none resolves to one.
      for (ResolveResult result : refExpression.multiResolve(false)) {
        if (result.getElement() instanceof DatabaseColumnInfo) return (DatabaseColumnInfo)result.getElement();
      }
    }

    return null;
  }

  @NotNull
  private List<SqlReferenceExpression> getRefList() {
    return SqlImplUtil.getReferenceList(getRefTableColumnList());
  }

  public DatabaseForeignKeyInfo.RuleAction getDeleteRule() {
    return null;
  }

  public DatabaseForeignKeyInfo.RuleAction getUpdateRule() {
    return null;
  }

  public DatabaseForeignKeyInfo.Deferrability getDeferrability() {
    return null;
  }

  /**
   * The stub path lets the list be read without the tree. Otherwise this is the first
   * SqlTableColumnsList child.
   */
  private SqlTableColumnsList getRefTableColumnList() {
    SqlForeignKeyDefinitionStub stub = getStub();
    if (stub != null) return stub.getRefColumnList();

    return findChildByClass(SqlTableColumnsList.class);
  }

  @Nullable
  @Override
  public Icon getIcon() {
    return DatabaseIcons.BlueKey;
  }
}
