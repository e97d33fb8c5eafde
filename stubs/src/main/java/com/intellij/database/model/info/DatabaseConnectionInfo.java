// Stand-in for the database plug-in's description of a database connection: the members the data source gives.
package com.intellij.database.model.info;

public interface DatabaseConnectionInfo extends DataSourceInfo {
  String getUrl();

  String getDriverClass();
}
