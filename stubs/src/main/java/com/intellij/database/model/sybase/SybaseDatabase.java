// Stand-in for the database plug-in's Sybase ASE database: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicDatabase;

public interface SybaseDatabase extends BasicDatabase {
  boolean isCurrent();
}
