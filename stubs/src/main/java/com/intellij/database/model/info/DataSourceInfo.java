// Stand-in for the database plug-in's description of a data source: its id.
package com.intellij.database.model.info;

public interface DataSourceInfo {
  String getUniqueId();
}
