package com.intellij.database.run;

import java.util.List;

/**
 * Receiver of a query's tabular result: its columns and rows.
 */
public interface TabularDataHandler {
  class Column {
    public final int columnNum;
    public final String name;
    /** The Java class name of the column's values, e.g. "java.sql.Timestamp". */
    public final String clazz;
    /** The column's java.sql.Types code and its server's name of the type. */
    public final int type;
    public final String typeName;
    /** Where the column's values come from: their table, with its schema and catalog, if known. */
    public final String catalog;
    public final String schema;
    public final String table;
    public final java.util.Set<Attribute> attributes;
    private final int myScale;
    private final boolean myNullable;

    /** What sets a column apart: ROW_ID for the row id a server keeps beside the row's values. */
    public enum Attribute { ROW_ID }

    /** The column's value in the row. */
    public Object getValue(Row row) {
      return row.values[columnNum];
    }

    public void setValue(Row row, Object value) {
      row.values[columnNum] = value;
    }

    public Column(int columnNum, String name, String clazz, int scale) {
      this(columnNum, name, clazz, scale, java.sql.Types.OTHER, true);
    }

    public Column(int columnNum, String name, String clazz, int scale, int jdbcType, boolean nullable) {
      this(columnNum, name, jdbcType, null, clazz, scale, nullable, null, null, null, java.util.EnumSet.noneOf(Attribute.class));
    }

    public Column(int columnNum, String name, int type, String typeName, String clazz, int precision, int scale,
                  String catalog, String schema, String table, java.util.Set<Attribute> attributes) {
      this(columnNum, name, type, typeName, clazz, scale, true, catalog, schema, table, attributes);
    }

    private Column(int columnNum, String name, int type, String typeName, String clazz, int scale, boolean nullable,
                   String catalog, String schema, String table, java.util.Set<Attribute> attributes) {
      this.columnNum = columnNum;
      this.name = name;
      this.type = type;
      this.typeName = typeName;
      this.clazz = clazz;
      myScale = scale;
      myNullable = nullable;
      this.catalog = catalog;
      this.schema = schema;
      this.table = table;
      this.attributes = attributes;
    }

    /** The column's java.sql.Types code. */
    public int getJdbcType() {
      return type;
    }

    public String getTypeName() {
      return typeName;
    }

    public boolean isNullable() {
      return myNullable;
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

    public static Row create(int rowNum, Object[] values) {
      return new Row(rowNum, values);
    }
  }

  /** Told before the columns of the result set of the index come; false to skip that result. */
  boolean beforeSetColumns(int resultSetIndex);

  /** The columns of a result of the query; its rows follow, numbered from firstRowNum. */
  void setColumns(String queryText, Column[] columns, int firstRowNum);

  void addRows(List<Row> rows);

  /** All rows of the result have come; total counts the rows the query gave. */
  void afterLastRowAdded(int total);

  /** Rows a page holds; 0 or less for all. */
  int getPageSize();

  void handleError(Throwable error, Object source);
}
