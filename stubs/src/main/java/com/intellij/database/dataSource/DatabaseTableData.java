// Stand-in for the database plug-in's table of a data source: its data source, schema and name, as given.
package com.intellij.database.dataSource;

import com.intellij.database.model.info.DatabaseTableLongInfo;

public class DatabaseTableData implements DatabaseTableLongInfo {
  private final LocalDataSource myDataSource;
  private final String mySchema;
  private final String myName;

  public DatabaseTableData(LocalDataSource dataSource, String schema, String name) {
    myDataSource = dataSource;
    mySchema = schema;
    myName = name;
  }

  public LocalDataSource getDataSource() {
    return myDataSource;
  }

  @Override
  public String getSchema() {
    return mySchema;
  }

  @Override
  public String getName() {
    return myName;
  }
}
