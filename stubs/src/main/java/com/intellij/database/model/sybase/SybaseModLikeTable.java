// Stand-in for the database plug-in's Sybase ASE table or view: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicModLikeTable;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

public interface SybaseModLikeTable extends SybaseModMajorObject, BasicModLikeTable {
  ModPositioningNamingFamily<SybaseModColumn> getColumns();

  ModIdentifyingFamily<SybaseModTrigger> getTriggers();
}
