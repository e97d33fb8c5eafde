package com.intellij.sql.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.PsiElement;

/**
 * The type of rows: columns with names, types and the elements that define them.
 */
public abstract class SqlTableType extends SqlType {
  public abstract int getColumnCount();

  public abstract String getColumnName(int columnIndex);

  public abstract SqlType getColumnType(int columnIndex);

  /** The column's type as a DasType. */
  public DasType getColumnDasType(int columnIndex) {
    return getColumnType(columnIndex);
  }

  /** Whether the column's name is written in quotes. */
  public boolean isColumnQuoted(int columnIndex) {
    return false;
  }

  public abstract PsiElement getColumnElement(int columnIndex);

  /** The element the column is taken from, where it is another query's or table's column. */
  public abstract PsiElement getSourceColumnElement(int columnIndex);

  /** The qualifier the column is known under, if any. */
  public abstract String getColumnTypeAlias(int columnIndex);

  public String getColumnQualifier(int columnIndex) {
    return getColumnTypeAlias(columnIndex);
  }

  /** The columns of this type and then of the right one. */
  public abstract SqlTableType join(SqlTableType right);

  /** The columns of this type less the one the reference names. */
  public abstract SqlTableType subtract(PsiElement reference);

  /** This type known under the qualifier, its columns named as given. */
  public abstract SqlTableType alias(String qualifier, SqlNameElement[] columns);

  @Override
  public String getDisplayName() {
    return "table";
  }
}
