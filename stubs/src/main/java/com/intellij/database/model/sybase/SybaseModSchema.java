// Stand-in for the database plug-in's Sybase ASE schema: plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModIdentifyingFamily;

public interface SybaseModSchema extends BasicModSchema {
  ModIdentifyingFamily<SybaseModTable> getTables();

  ModIdentifyingFamily<SybaseModView> getViews();

  ModIdentifyingFamily<SybaseModRoutine> getFunctions();

  ModIdentifyingFamily<SybaseModProcedureGroup> getProcedureGroups();
}
