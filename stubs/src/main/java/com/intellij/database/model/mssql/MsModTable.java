// Stand-in for the database plug-in's SQL Server table: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.families.ModIdentifyingFamily;

public interface MsModTable extends MsModLikeTable {
  ModIdentifyingFamily<MsModKey> getKeys();

  ModIdentifyingFamily<MsModForeignKey> getForeignKeys();

  ModIdentifyingFamily<MsModCheck> getChecks();
}
