// Stand-in for the database plug-in's data source contract: plain.
package com.intellij.database.model;

import javax.swing.Icon;

public interface DasDataSource {
  String getName();

  Icon getIcon(int flags);

  com.intellij.database.Dbms getDbms();

  String getUniqueId();

  /** The model of the data source's objects: none kept here. */
  default DasModel getModel() {
    return null;
  }

  /** The server's version: not known here. */
  default com.intellij.database.util.Version getVersion() {
    return null;
  }
}
