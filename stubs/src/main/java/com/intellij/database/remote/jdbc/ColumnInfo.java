// Stand-in for the database plug-in's description of a bound parameter's column: plain, nothing reads it.
package com.intellij.database.remote.jdbc;

public class ColumnInfo {
  public ColumnInfo(String javaClassName, String typeName, int type, int index) {
  }
}
