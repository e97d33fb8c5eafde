// Stand-in for the database plug-in's Oracle table: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModIdentifyingFamily;

public interface OraModTable extends OraModLikeTable {
  String getRowTypeSchemaName();

  void setRowTypeSchemaName(String name);

  String getRowTypeObjectName();

  void setRowTypeObjectName(String name);

  ModFamily<? extends BasicModElement> getChecks();

  ModFamily<? extends BasicModElement> getForeignKeys();

  ModFamily<? extends BasicModElement> getKeys();

  ModIdentifyingFamily<OraModIndex> getIndices();
}
