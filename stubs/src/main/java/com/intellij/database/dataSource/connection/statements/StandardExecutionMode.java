// Stand-in for the database plug-in's ways to run a statement: plain.
package com.intellij.database.dataSource.connection.statements;

public enum StandardExecutionMode {
  QUERY
}
