/*
 * Presents a table's columns as a SQL table type, by index, giving each column's name, a type
 * derived from its JDBC type, its PSI element and its source element. Columns come either from a
 * given list or from the table info plus column definitions found in ALTER TABLE instructions,
 * filtered by where the query sits. The type alias of every column is the table name.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.model.info.PsiDatabaseTableLongInfo;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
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
  private final List<? extends DatabaseColumnInfo> myColumns;
  private final PsiDatabaseTableLongInfo myDatabaseElement;
  private final String myTableName;

  public TableBasedSqlTableTypeImpl(final PsiDatabaseTableLongInfo databaseElement, @Nullable final PsiElement place) {
    myDatabaseElement = databaseElement;
    final PsiElement infoPsi = DbSqlUtil.getPsiDelegate(databaseElement);

    myTableName = databaseElement.getName();
    // With no PSI delegate and no place there is nothing to scan for ALTER statements, so the
    // info's own columns are used as they are.
    if (infoPsi == null && place == null) {
      myColumns = myDatabaseElement.getColumns();
    }
    else {
      // The guard blocks recursion on the same table, and its null result then becomes an empty
      // column list.
      myColumns = ObjectUtils.notNull(
        SqlReferenceImpl.ourGuard.doPreventingRecursion(databaseElement, true, new Computable<List<DatabaseColumnInfo>>() {
          public List<DatabaseColumnInfo> compute() {
            return calcColumns(myDatabaseElement, infoPsi, place);
          }
        }),
        Collections.emptyList()
      );
    }
  }

  /**
   * Built from a bare column list, so there is no type element and the alias of every column is
   * null.
   */
  public TableBasedSqlTableTypeImpl(List<? extends DatabaseColumnInfo> columns) {
    myDatabaseElement = null;
    myColumns = columns;
    myTableName = null;
  }

  @Nullable
  public PsiElement getTypeElement() {
    return myDatabaseElement;
  }

  public int getColumnCount() {
    return myColumns.size();
  }

  public String getColumnName(int i) {
    return myColumns.get(i).getName();
  }

  public SqlType getColumnType(int i) {
    return findByJdbcType(myColumns.get(i).getJdbcType());
  }

  @Nullable
  public PsiElement getColumnElement(int i) {
    // Assumes every column info is also a PsiElement; any other kind fails the cast.
    return (PsiElement)myColumns.get(i);
  }

  @Override
  public PsiElement getSourceColumnElement(int i) {
    PsiElement result = (PsiElement)myColumns.get(i);
    // Fake elements are replaced by their navigation element.
    return result instanceof FakePsiElement ? result.getNavigationElement() : result;
  }

  public List<? extends DatabaseColumnInfo> getColumns() {
    return myColumns;
  }

  private static List<DatabaseColumnInfo> calcColumns(DatabaseTableLongInfo info, PsiElement infoPsi, final PsiElement place) {
    final List<DatabaseColumnInfo> columns = new ArrayList<DatabaseColumnInfo>(info.getColumns());
    PsiFile file = infoPsi == null ? null : infoPsi.getContainingFile();
    PsiFile placeFile = place != null ? place.getContainingFile().getOriginalFile() : null;
    // Order filtering applies only in the place's file. If the table sits there, only ALTERs
    // before the place count. Otherwise the first pass takes every ALTER in the table's file, and,
    // when there is a place, a second pass scans the place's file with filtering on. Example:
    // columns id and name, an ALTER adding age in the table's file, and an ALTER adding note after
    // the place in another file give id, name, age.
    final Ref<Boolean> checkPlace = Ref.create(file == placeFile);
    final Processor<SqlAlterTableInstruction> processor = new Processor<SqlAlterTableInstruction>() {
      public boolean process(SqlAlterTableInstruction instruction) {
        if (checkPlace.get() && !SqlDialectImplUtil.placeBefore(instruction, place)) {
          return true;
        }
        Iterator<PsiElement> it = SqlImplUtil.childrenIterator(instruction);
        while (it.hasNext()) {
          PsiElement o = it.next();
          if (o instanceof SqlColumnDefinition) {
            columns.add((DatabaseColumnInfo)o);
          }
        }
        // Returning true keeps the scan going over all remaining ALTER instructions.
        return true;
      }
    };
    SqlImplUtil.processAlterStatements(file, (PsiElement)info, processor);
    if (place != null && !checkPlace.get()) {
      checkPlace.set(true);
      SqlImplUtil.processAlterStatements(place.getContainingFile(), (PsiElement)info, processor);
    }
    return columns;
  }

  @Nullable
  public String getColumnTypeAlias(int i) {
    return myTableName;
  }
}
