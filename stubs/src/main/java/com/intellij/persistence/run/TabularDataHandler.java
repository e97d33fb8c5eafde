// Stand-in for the database plug-in's receiver of tabular query results: columns (equal by place and name), rows and their total; plain.
package com.intellij.persistence.run;

import java.util.List;

public interface TabularDataHandler {
  default boolean beforeSetColumns(int resultSetIndex) {
    return false;
  }

  default void setColumns(String query, Column[] columns, int firstRowNum) {
  }

  default Object convertObject(Object value, Column column) {
    return value;
  }

  default void addRows(List<Row> rows) {
  }

  default void afterLastRowAdded(int total) {
  }

  default int getPageSize() {
    return 0;
  }

  class Column {
    public final int columnNum;
    public final String name;
    public final int type;
    public final String typeName;
    public final String clazz;

    public Column(int columnNum, String name, int type, String typeName, String clazz) {
      this.columnNum = columnNum;
      this.name = name;
      this.type = type;
      this.typeName = typeName;
      this.clazz = clazz;
    }

    /** A result's column is the same column in each load of the result: equal by its place and name. */
    @Override
    public boolean equals(Object o) {
      return o instanceof Column && ((Column)o).columnNum == columnNum && java.util.Objects.equals(((Column)o).name, name);
    }

    @Override
    public int hashCode() {
      return java.util.Objects.hash(columnNum, name);
    }
  }

  class Row {
    public final int rowNum;
    public final Object[] values;

    public Row(int rowNum, Object[] values) {
      this.rowNum = rowNum;
      this.values = values;
    }
  }
}
