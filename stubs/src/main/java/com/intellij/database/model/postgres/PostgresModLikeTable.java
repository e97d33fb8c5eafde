// Stand-in for the database plug-in's PostgreSQL table, view or materialized view: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;

public interface PostgresModLikeTable extends BasicModLikeTable, BasicModIdentifiedElement {
  ModPositioningNamingFamily<PostgresModLikeColumn> getColumns();

  void setComment(String comment);
}
