// Stand-in for the database plug-in's description of a database object: its schema and name.
package com.intellij.database.model.info;

public interface DatabaseElementInfo {
  String getSchema();

  String getName();
}
