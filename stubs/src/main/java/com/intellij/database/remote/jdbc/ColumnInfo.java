// Stand-in for the database plug-in's description of a bound parameter's column: what it is given.
package com.intellij.database.remote.jdbc;

public class ColumnInfo {
  public final String javaClassName;
  public final String typeName;
  public final int type;
  public final int index;

  public ColumnInfo(String javaClassName, String typeName, int type, int index) {
    this.javaClassName = javaClassName;
    this.typeName = typeName;
    this.type = type;
    this.index = index;
  }
}
