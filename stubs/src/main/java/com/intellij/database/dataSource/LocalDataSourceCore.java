// Stand-in for the database plug-in's core view of a JDBC data source: its server and schema switching rule.
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;

public interface LocalDataSourceCore {
  Dbms getDbms();

  SchemaControl getSchemaControl();
}
