// Stand-in for the database plug-in's raw connection settings: the contract alone.
package com.intellij.database.model;

public interface RawConnectionConfig {
  String getUrl();

  String getDriverClass();
}
