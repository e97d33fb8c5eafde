/*
 * Table type whose columns come from a database table description, or from a column list given
 * directly. When the table is defined by a CREATE TABLE statement in a file, or a usage place is
 * given, the table's own columns are extended with column definitions found in ALTER TABLE
 * statements. That list is computed under a recursion guard keyed by the table. Column types come
 * from each column's JDBC type, and the table name serves as the type alias of every column.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TableBasedSqlTableTypeImpl extends SqlTableTypeBase {
  private final String myTableName;

  private final List<? extends DatabaseColumnInfo> myColumns;

  public TableBasedSqlTableTypeImpl(final DatabaseTableLongInfo tableInfo, @Nullable final PsiElement place) {
    // DbElement wrappers are unwrapped to their delegate so that a CREATE TABLE statement behind
    // them can be recognized.
    final DatabaseTableLongInfo delegate = tableInfo instanceof DbElement ? (DatabaseTableLongInfo)((DbElement)tableInfo).getDelegate() : tableInfo;

    // The file is known only when the delegate is a parsed CREATE TABLE statement.
    final PsiFile file =  delegate instanceof SqlCreateTableStatementImpl ? ((SqlCreateTableStatementImpl)delegate).getContainingFile() : null;
    myTableName = tableInfo.getName();

    // With neither a defining file nor a place, no ALTER statements are searched and the table's
    // own column list is used.
    if (file == null && place == null) {
      myColumns = tableInfo.getColumns();
    } else {
      // If the guard refuses because the same table is already being computed, the null result
      // becomes an empty column list.
      myColumns = (List)ObjectUtils.notNull(SqlReferenceImpl.ourGuard.doPreventingRecursion(tableInfo, true, new Computable<List<DatabaseColumnInfo>>() {
        public List<DatabaseColumnInfo> compute() {
          return calcColumns(tableInfo, file, place);
        }
      }), Collections.<DatabaseColumnInfo>emptyList());
    }
  }

  /**
   * The table name stays null here, so getColumnTypeAlias returns null for every column.
   */
  public TableBasedSqlTableTypeImpl(List<? extends DatabaseColumnInfo> columns) {
    myColumns = columns;
    myTableName = null;
  }

  public int getColumnCount() {
    return myColumns.size();
  }

  public String getColumnName(int index) {
    return myColumns.get(index).getName();
  }

  public SqlType getColumnType(int index) {
    return findByJdbcType(myColumns.get(index).getJdbcType());
  }

  @Nullable
  public PsiElement getColumnElement(int index) {
    // Columns are cast to PsiElement, so every column info held here must also be a PSI element.
    return (PsiElement) myColumns.get(index);
  }

  public PsiElement getSourceColumnElement(int index) {
    PsiElement elt = (PsiElement) myColumns.get(index);
    // Fake elements are replaced by their navigation element so callers reach the real source.
    return elt instanceof FakePsiElement ? elt.getNavigationElement() : elt;
  }

  public List<? extends DatabaseColumnInfo> getColumns() {
    return myColumns;
  }

  private static List<DatabaseColumnInfo> calcColumns(final DatabaseTableLongInfo tableInfo,
                                                      @Nullable final PsiFile file,
                                                      @Nullable final PsiElement place) {
    // The table's columns are copied into a new list, so appending ALTER columns leaves the
    // table's own list untouched.
    final List<DatabaseColumnInfo> columns  = new ArrayList<DatabaseColumnInfo>(tableInfo.getColumns());

    // getOriginalFile maps a non-physical copy back to its original so it can be compared by
    // identity with the table's file.
    final PsiFile placeFile = place != null ? place.getContainingFile().getOriginalFile() : null;
    // when set, only ALTER instructions placed before the place contribute columns
    final Ref<Boolean> checkPlace = Ref.create(file == placeFile);
    final Processor<SqlAlterTableInstruction> processor = new Processor<SqlAlterTableInstruction>() {
      public boolean process(SqlAlterTableInstruction alter) {
        if (!checkPlace.get() || SqlDialectImplUtil.placeBefore(alter, place)) {
          Iterator<PsiElement> it = SqlImplUtil.childrenIterator(alter);
          while (it.hasNext()) {
            PsiElement o = it.next();
            // Each SqlColumnDefinition among the qualifying ALTER instruction's children is
            // appended in encounter order.
            if (o instanceof SqlColumnDefinition) columns.add((DatabaseColumnInfo)o);
          }
        }
        // Always true, so every ALTER statement for the table is visited.
        return true;
      }
    };

    // First pass over the table's own file; it is order-filtered only when that file is the
    // place's file.
    SqlImplUtil.processAlterStatements(file, (PsiElement)tableInfo, processor);
    // Example: a table created in a.sql and used in b.sql takes all of a.sql's ALTER columns, then
    // only those from b.sql's ALTERs placed before the usage.
    if (place != null && !checkPlace.get()) {
      checkPlace.set(true);
      SqlImplUtil.processAlterStatements(place.getContainingFile(), (PsiElement)tableInfo, processor);
    }

    return columns;
  }

  @Nullable
  public String getColumnTypeAlias(int i) {
    // The same table name is returned for any index.
    return myTableName;
  }
}
