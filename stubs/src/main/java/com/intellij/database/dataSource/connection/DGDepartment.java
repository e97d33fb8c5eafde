// Stand-in for the database plug-in's owner kinds of sessions: the called ones.
package com.intellij.database.dataSource.connection;

public enum DGDepartment implements DatabaseDepartment {
  INTROSPECTION
}
