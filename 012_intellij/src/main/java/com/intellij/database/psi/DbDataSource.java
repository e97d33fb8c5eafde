package com.intellij.database.psi;

/** The PSI of a data source, as the newer database tools know it: what stands behind it, and its name and icon. */
public interface DbDataSource extends DbElement {
  /** The data source itself (a LocalDataSource for a JDBC one). */
  Object getDelegate();

  default javax.swing.Icon getIcon() {
    return getIcon(0);
  }
}
