// Stand-in for the database plug-in's data source contract: plain.
package com.intellij.database.model;

import javax.swing.Icon;

public interface DasDataSource {
  String getName();

  Icon getIcon(int flags);
}
