// Stand-in for the database plug-in's receiver of tabular query results: columns, rows and their total; plain.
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
