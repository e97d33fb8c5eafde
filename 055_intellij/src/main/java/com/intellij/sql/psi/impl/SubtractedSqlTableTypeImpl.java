/*
 * Table type that presents another table type with one column hidden. The constructor finds the
 * first column whose element is equivalent to the given one and records its index. Every accessor
 * then shifts indices at or past that position up by one. If no column matches, the view passes
 * everything through unchanged.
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
   * Stays -1 when no column matched, meaning nothing is removed.
   */
  private int myIndex = -1;

  public SubtractedSqlTableTypeImpl(@NotNull SqlTableType type, @Nullable PsiElement column) {
    myType = type;
    int count = myType.getColumnCount();
    for (int i = 0; i < count; i++) {
      PsiElement elt = myType.getColumnElement(i);
      if (elt.isEquivalentTo(column)) {
        myIndex = i;
        // Only the first equivalent column is removed, even if several match.
        break;
      }
    }
  }

  // indices map directly when no column was removed or the index lies before the removed one
  private boolean before(int index) {
    return myIndex < 0 || index < myIndex;
  }

  public int getColumnCount() {
    // The count drops by one only when a column was actually found.
    return myIndex >= 0 ? myType.getColumnCount() - 1 : myType.getColumnCount();
  }

  public String getColumnName(int index) {
    // Example: with columns a, b, c and b removed (myIndex 1), index 0 gives a, and index 1 reads
    // index 2, giving c.
    return before(index) ? myType.getColumnName(index) : myType.getColumnName(index + 1);
  }

  public SqlType getColumnType(int index) {
    return before(index) ? myType.getColumnType(index) : myType.getColumnType(index + 1);
  }

  public PsiElement getColumnElement(int index) {
    return before(index) ? myType.getColumnElement(index) : myType.getColumnElement(index + 1);
  }

  @Nullable
  public PsiElement getSourceColumnElement(int index) {
    return before(index) ? myType.getSourceColumnElement(index) : myType.getSourceColumnElement(index + 1);
  }
}
