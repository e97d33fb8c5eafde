// Stand-in for the Java EE plug-in's work done on a data source's connection: the contract only.
package com.intellij.javaee.dataSource;

import com.intellij.openapi.progress.ProgressIndicator;

import java.sql.Connection;

public interface JdbcOperation<T> {
  T perform(Connection connection, ProgressIndicator indicator) throws Exception;
}
