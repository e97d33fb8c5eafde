// Stand-in for the database plug-in's Sybase ASE table: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.families.ModNamingFamily;

public interface SybaseModTable extends SybaseModLikeTable {
  ModIdentifyingFamily<SybaseModForeignKey> getForeignKeys();

  ModNamingFamily<SybaseModKey> getKeys();
}
