// Stand-in for the database plug-in's PostgreSQL table: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModIdentifyingFamily;

public interface PostgresModTable extends PostgresModLikeStoredTable {
  ModIdentifyingFamily<BasicModIdentifiedElement> getKeys();

  ModIdentifyingFamily<BasicModIdentifiedElement> getForeignKeys();

  ModIdentifyingFamily<BasicModIdentifiedElement> getChecks();
}
