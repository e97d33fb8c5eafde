/*
 * Wraps another table type so that it carries an alias name and, optionally, a replacement list of
 * column names. When the new column list is empty, every column query is passed to the wrapped
 * type. When it is non-empty, that list sets the column count, names and elements. Types and
 * source elements still come from the wrapped type by position.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AliasedSqlTableType extends SqlTableTypeBase {
  private final SqlTableType myType;
  private final String myAliasName;
  private final List<? extends SqlNameElement> myNewColumns;

  public AliasedSqlTableType(SqlTableType table, String alias, List<? extends SqlNameElement> newColumns) {
    super();

    myType = table;
    myAliasName = alias;
    myNewColumns = newColumns;
  }

  @Override
  @Nullable
  public PsiElement getTypeElement() {
    return myType.getTypeElement();
  }

  @Override
  @Nullable
  public String getTypeName() {
    return myAliasName;
  }

  @Override
  public int getColumnCount() {
    // With two new names over a four-column table the count is 2; an empty list keeps the wrapped
    // table's four.
    return myNewColumns.isEmpty() ? myType.getColumnCount() : myNewColumns.size();
  }

  @Override
  public String getColumnName(int idx) {
    return myNewColumns.isEmpty() ? myType.getColumnName(idx) : myNewColumns.get(idx).getName();
  }

  @Override
  public SqlType getColumnType(int idx) {
    // With three new names over a two-column table, index 2 has no wrapped column and yields
    // UNKNOWN.
    return myNewColumns.isEmpty() ? myType.getColumnType(idx) : idx < myType.getColumnCount() ? myType.getColumnType(idx) : UNKNOWN;
  }

  @Override
  public PsiElement getColumnElement(int idx) {
    return myNewColumns.isEmpty() ? myType.getColumnElement(idx) : myNewColumns.get(idx);
  }

  @Override
  public PsiElement getSourceColumnElement(int idx) {
    // Indexes past the wrapped table's columns have no source element, so they give null.
    return myNewColumns.isEmpty() ? myType.getSourceColumnElement(idx) : idx < myType.getColumnCount() ? myType.getSourceColumnElement(idx) : null;
  }

  @Override
  @Nullable
  public String getColumnTypeAlias(int idx) {
    // The same alias is returned for every index.
    return myAliasName;
  }
}
