/*
 * Presents a table type with one column hidden, wrapping the original type without copying it. The
 * constructor finds the first column whose element is equivalent to the given one. If none
 * matches, the view is identical to the wrapped type. Indexes at or after the removed column shift
 * up by one. For example, with columns a, b, c and b removed, myIndex is 1 and the count is 2.
 * Index 0 reads a, and index 1 reads the wrapped column 2, which is c.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SubtractedSqlTableTypeImpl extends SqlTableTypeBase {
  private final SqlTableType myType;
  /**
   * Position of the hidden column in the wrapped type, or -1 when no column matched.
   */
  private final int myIndex;

  public SubtractedSqlTableTypeImpl(@NotNull SqlTableType type, @Nullable PsiElement elementToRemove) {
    myType = type;
    int index = -1;
    int count = myType.getColumnCount();
    for (int i = 0; i < count; ++i) {
      // Only the first equivalent column is hidden; any later duplicate stays visible.
      if (myType.getColumnElement(i).isEquivalentTo(elementToRemove)) {
        index = i;
        break;
      }
    }
    myIndex = index;
  }

  @Nullable
  public PsiElement getTypeElement() {
    return myType.getTypeElement();
  }

  // true if column i maps directly onto the wrapped type (nothing removed, or before the removed column)
  private boolean before(int i) {
    return myIndex < 0 || i < myIndex;
  }

  @Override
  public int getColumnCount() {
    if (myIndex >= 0) {
      return myType.getColumnCount() - 1;
    }
    return myType.getColumnCount();
  }

  @Override
  public String getColumnName(int i) {
    if (before(i)) {
      return myType.getColumnName(i);
    }
    return myType.getColumnName(i + 1);
  }

  @Override
  public SqlType getColumnType(int i) {
    if (before(i)) {
      return myType.getColumnType(i);
    }
    return myType.getColumnType(i + 1);
  }

  @Override
  public PsiElement getColumnElement(int i) {
    if (before(i)) {
      return myType.getColumnElement(i);
    }
    return myType.getColumnElement(i + 1);
  }

  @Nullable
  @Override
  public PsiElement getSourceColumnElement(int i) {
    if (before(i)) {
      return myType.getSourceColumnElement(i);
    }
    return myType.getSourceColumnElement(i + 1);
  }
}
