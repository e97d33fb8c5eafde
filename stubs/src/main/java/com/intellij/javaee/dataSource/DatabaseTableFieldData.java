// Stand-in for the persistence plug-in's column model object of a data source: its name, type and table kept.
package com.intellij.javaee.dataSource;

public class DatabaseTableFieldData {
  private final String myName;
  private final String mySqlType;
  private final int myJdbcType;
  private final DatabaseTableData myTable;

  public DatabaseTableFieldData(String name, String sqlType, int jdbcType, int length, int scale, boolean nullable, DatabaseTableData table) {
    myName = name;
    mySqlType = sqlType;
    myJdbcType = jdbcType;
    myTable = table;
  }

  public String getName() {
    return myName;
  }
}
