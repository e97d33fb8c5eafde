// Stand-in for the database plug-in's description of a result column: the contract alone.
package com.intellij.database.datagrid.mutating;

public interface ColumnDescriptor {
  String getName();

  String getJavaClassName();

  String getTypeName();

  int getType();
}
