package com.intellij.sql.psi.impl;

import com.intellij.database.types.DasType;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

/**
 * A table type with the columns of another, which a subclass changes one member at a time; a column's SqlType is its
 * DasType where that is one of 055's types.
 */
public class SqlDelegatingTableType extends SqlTableTypeBase {
  protected final SqlTableType myDelegate;

  public SqlDelegatingTableType(SqlTableType delegate) {
    myDelegate = delegate;
  }

  @Override
  public int getColumnCount() {
    return myDelegate.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    return myDelegate.getColumnName(i);
  }

  @Override
  public DasType getColumnDasType(int i) {
    return myDelegate.getColumnDasType(i);
  }

  @Override
  public SqlType getColumnType(int i) {
    DasType type = getColumnDasType(i);
    return type instanceof SqlType ? (SqlType)type : myDelegate.getColumnType(i);
  }

  @Override
  public boolean isColumnQuoted(int i) {
    return myDelegate.isColumnQuoted(i);
  }

  @Override
  public PsiElement getColumnElement(int i) {
    return myDelegate.getColumnElement(i);
  }

  @Override
  public PsiElement getSourceColumnElement(int i) {
    return myDelegate.getSourceColumnElement(i);
  }

  @Override
  public String getColumnTypeAlias(int i) {
    return myDelegate.getColumnTypeAlias(i);
  }
}
