/*
 * Joins the columns of two table types into one: all of the first type's columns come first, then
 * all of the second's. Each lookup by column index sends an index below the first type's column
 * count to that type. Any other index goes to the second type after the first type's count is
 * subtracted. The count is read fresh on every call, so the join always follows the current sizes
 * of both types.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.Nullable;

public class JoinedSqlTableTypeImpl extends SqlTableTypeBase {
  private final SqlTableType myType1;
  private final SqlTableType myType2;

  public JoinedSqlTableTypeImpl(SqlTableType type1, SqlTableType type2) {
    myType1 = type1;
    myType2 = type2;
  }

  @Override
  public int getColumnCount() {
    return myType1.getColumnCount() + myType2.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    int cnt = myType1.getColumnCount();
    // For example, with 3 columns in the first type and 2 in the second, index 4 maps to column 1
    // of the second type; index 3 maps to column 0.
    return i < cnt ? myType1.getColumnName(i) : myType2.getColumnName(i - cnt);
  }

  @Override
  public SqlType getColumnType(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getColumnType(i) : myType2.getColumnType(i - cnt);
  }

  @Nullable
  @Override
  public PsiElement getColumnElement(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getColumnElement(i) : myType2.getColumnElement(i - cnt);
  }

  @Nullable
  @Override
  public PsiElement getSourceColumnElement(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getSourceColumnElement(i) : myType2.getSourceColumnElement(i - cnt);
  }

  @Nullable
  @Override
  public String getColumnTypeAlias(int i) {
    int cnt = myType1.getColumnCount();
    return i < cnt ? myType1.getColumnTypeAlias(i) : myType2.getColumnTypeAlias(i - cnt);
  }
}
