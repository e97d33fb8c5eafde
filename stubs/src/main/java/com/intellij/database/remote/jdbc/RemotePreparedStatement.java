// Stand-in for the database plug-in's prepared statement served by its JDBC process: the contract alone.
package com.intellij.database.remote.jdbc;

public interface RemotePreparedStatement {
  void setObject(Object value, ColumnInfo info, boolean needsEscaping, int index) throws Exception;
}
