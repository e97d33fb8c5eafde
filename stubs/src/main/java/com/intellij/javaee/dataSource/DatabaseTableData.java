// Stand-in for the Java EE plug-in's table of a connection data source: its data source, schema, name, kind and primary key, as given.
package com.intellij.javaee.dataSource;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.TableType;

public class DatabaseTableData implements DatabaseTableLongInfo {
  private final LocalDataSource myDataSource;
  private final String mySchema;
  private final String myName;
  private final TableType myType;
  private final DatabaseTableKeyInfo myPrimaryKey;

  public DatabaseTableData(LocalDataSource dataSource, String schema, String name, TableType type, DatabaseTableKeyInfo primaryKey) {
    myDataSource = dataSource;
    mySchema = schema;
    myName = name;
    myType = type;
    myPrimaryKey = primaryKey;
  }

  @Override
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

  @Override
  public TableType getTableType() {
    return myType;
  }

  @Override
  public DatabaseTableKeyInfo getPrimaryKey() {
    return myPrimaryKey;
  }
}
