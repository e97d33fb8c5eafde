// Stand-in for the database plug-in's SQL Server schema: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModIdentifyingFamily;

public interface MsModSchema extends BasicModSchema {
  ModIdentifyingFamily<MsModTable> getTables();

  ModIdentifyingFamily<MsModView> getViews();

  ModIdentifyingFamily<MsModRoutine> getRoutines();

  ModIdentifyingFamily<MsModSynonym> getSynonyms();
}
