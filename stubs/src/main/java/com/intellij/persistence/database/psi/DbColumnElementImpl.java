// Stand-in for the persistence plug-in's PSI of a column: its icon, plain.
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;
import icons.DatabaseIcons;

import javax.swing.Icon;

public class DbColumnElementImpl {
  public DbColumnElementImpl(DbTableElement table, com.intellij.javaee.dataSource.DatabaseTableFieldData column, int index) {
  }

  public static Icon getIcon(DatabaseColumnInfo column) {
    return DatabaseIcons.Col;
  }
}
