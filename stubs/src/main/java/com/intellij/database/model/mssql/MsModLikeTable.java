// Stand-in for the database plug-in's SQL Server table or view: plain.
package com.intellij.database.model.mssql;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeTable;
import com.intellij.database.model.families.ModNamingFamily;

public interface MsModLikeTable extends BasicModLikeTable, BasicModIdentifiedElement {
  ModNamingFamily<MsModIndex> getIndices();
}
