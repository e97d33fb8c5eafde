/*
 * Presents a table type under an alias name and can rename its columns with an explicit list of
 * name elements. When the list is empty, each column query goes to the wrapped type. When the list
 * is non-empty, the column count, names and elements come from the list, while types and source
 * elements are still read from the wrapped type by position.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.Nullable;

public class AliasedSqlTableType extends SqlTableTypeBase {
  private final SqlTableType myType;
  private final String myAliasName;
  private final SqlNameElement[] myNewColumns;

  public AliasedSqlTableType(SqlTableType type, String aliasName, SqlNameElement[] newColumns) {
    myType = type;
    myAliasName = aliasName;
    myNewColumns = newColumns;
  }


  @Nullable
  @Override
  public String getTypeName() {
    return myAliasName;
  }

  @Override
  public int getColumnCount() {
    // For example, a wrapped type with 3 columns and an alias list of 2 names gives 2; an empty
    // list gives 3. The array must not be null, because its length is always read.
    return myNewColumns.length != 0 ? myNewColumns.length : myType.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    return myNewColumns.length != 0 ? myNewColumns[i].getName() : myType.getColumnName(i);
  }

  @Override
  public SqlType getColumnType(int i) {
    // Positions past the wrapped type's columns get UNKNOWN. With 2 wrapped columns and 3 alias
    // names, column 2 is UNKNOWN.
    return myNewColumns.length != 0 ? i < myType.getColumnCount() ? myType.getColumnType(i) : UNKNOWN : myType.getColumnType(i);
  }

  @Override
  public PsiElement getColumnElement(int i) {
    return myNewColumns.length != 0 ? myNewColumns[i] : myType.getColumnElement(i);
  }

  @Override
  public PsiElement getSourceColumnElement(int i) {
    // As in getColumnType, an alias position with no wrapped column at that index gives null.
    return myNewColumns.length != 0 ? i < myType.getColumnCount() ? myType.getSourceColumnElement(i) : null : myType.getSourceColumnElement(i);
  }

  @Nullable
  @Override
  public String getColumnTypeAlias(int i) {
    // Every column reports the table's alias name, whatever the index.
    return myAliasName;
  }
}
