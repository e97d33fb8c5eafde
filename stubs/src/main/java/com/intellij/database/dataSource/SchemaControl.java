// Stand-in for the database plug-in's rule of switching a session's schema: the three rules by name.
package com.intellij.database.dataSource;

public enum SchemaControl {
  AUTOMATIC, MANUAL, FORBID
}
