package com.intellij.database.psi;

/** The PSI of one data source, known by its unique id. */
public interface DbDataSourceElement extends DbDataSource {
  DbDataSourceElement[] EMPTY_ARRAY = new DbDataSourceElement[0];

  String getUniqueId();

  String getName();

  /** What stands behind the element: the data source itself (a LocalDataSource for a JDBC one). */
  Object getDelegate();

  /** Drops what was computed from the data source. */
  void clearCaches();
}
