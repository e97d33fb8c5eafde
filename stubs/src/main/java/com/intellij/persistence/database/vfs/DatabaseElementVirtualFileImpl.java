// Stand-in for the persistence plug-in's file of a database object: its table, as given.
package com.intellij.persistence.database.vfs;

import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.testFramework.LightVirtualFile;

public class DatabaseElementVirtualFileImpl extends LightVirtualFile {
  private final DbTableElement myTable;

  public DatabaseElementVirtualFileImpl(String name, DbTableElement table) {
    super(name);
    myTable = table;
  }

  /** The table whose data the file stands for; null for another object's file. */
  public DbTableElement findTable() {
    return myTable;
  }
}
