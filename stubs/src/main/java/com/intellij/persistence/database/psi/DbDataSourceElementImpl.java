// Stand-in for the persistence plug-in's PSI of a data source: plain.
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.dialects.DatabaseDialect;

public class DbDataSourceElementImpl {
  public DatabaseDialect getDatabaseDialect() {
    return null;
  }
}
