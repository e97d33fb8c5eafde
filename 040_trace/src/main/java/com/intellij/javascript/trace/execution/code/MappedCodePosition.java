package com.intellij.javascript.trace.execution.code;

/**
 * A position in a mapped source: its one-based row and its column.
 */
public class MappedCodePosition {
  private final int myRow;
  private final int myColumn;

  public MappedCodePosition(int row, int column) {
    myRow = row;
    myColumn = column;
  }

  public int getRow() {
    return myRow;
  }

  public int getColumn() {
    return myColumn;
  }
}
