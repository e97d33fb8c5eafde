package com.intellij.database.psi;

import com.intellij.database.model.DasDataSource;

/** The PSI of a data source under its newer name: what stands behind it is its delegate. */
public interface DbDataSource extends DbElement, DasDataSource {
  Object getDelegate();

  /** The server of the data source: not known to this PSI. */
  default com.intellij.database.Dbms getDbms() {
    return null;
  }

  @Override
  default javax.swing.Icon getIcon(int flags) {
    return DbElement.super.getIcon(flags);
  }
}
