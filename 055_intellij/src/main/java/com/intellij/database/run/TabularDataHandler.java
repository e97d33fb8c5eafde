package com.intellij.database.run;

/**
 * Receiver of a query's tabular result: its columns and rows.
 */
public interface TabularDataHandler {
  class Column {
    public final int columnNum;
    public final String name;
    /** The Java class name of the column's values, e.g. "java.sql.Timestamp". */
    public final String clazz;
    private final int myScale;

    public Column(int columnNum, String name, String clazz, int scale) {
      this.columnNum = columnNum;
      this.name = name;
      this.clazz = clazz;
      myScale = scale;
    }

    public int getScale() {
      return myScale;
    }
  }

  class Row {
    /** The row's number in the whole result, from 1. */
    public final int rowNum;
    /** The values by column number. */
    public final Object[] values;

    public Row(int rowNum, Object[] values) {
      this.rowNum = rowNum;
      this.values = values;
    }
  }
}
