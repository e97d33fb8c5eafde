package com.intellij.database.psi;

import com.intellij.database.model.DasDataSource;

/** The PSI of a data source, as the newer database tools know it: what stands behind it, and its name and icon. */
public interface DbDataSource extends DbElement, DasDataSource {
  /** The data source itself (a LocalDataSource for a JDBC one). */
  Object getDelegate();

  default javax.swing.Icon getIcon() {
    return getIcon(0);
  }

  @Override
  default javax.swing.Icon getIcon(int flags) {
    return DbElement.super.getIcon(flags);
  }

  /** The server of the data source: its JDBC data source's, null for another. */
  @Override
  default com.intellij.database.Dbms getDbms() {
    return getDelegate() instanceof com.intellij.database.model.DasDataSource ? ((com.intellij.database.model.DasDataSource)getDelegate()).getDbms() : null;
  }
}
