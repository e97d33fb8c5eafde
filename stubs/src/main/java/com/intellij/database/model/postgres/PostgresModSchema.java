// Stand-in for the database plug-in's PostgreSQL schema: its families; a table or view found by its kind and id.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModIdentifyingFamily;

public interface PostgresModSchema extends BasicModSchema {
  ModIdentifyingFamily<BasicModIdentifiedElement> getSequences();

  ModIdentifyingFamily<PostgresModDefType> getDefTypes();

  ModIdentifyingFamily<PostgresModTable> getTables();

  ModIdentifyingFamily<PostgresModView> getMatViews();

  ModIdentifyingFamily<PostgresModView> getViews();

  ModIdentifyingFamily<BasicModIdentifiedElement> getRoutines();

  ModIdentifyingFamily<BasicModIdentifiedElement> getOperators();

  /** The table ('r'), view ('v') or materialized view ('m') of the id; any of them for another kind. */
  default PostgresModLikeStoredTable getTableOrView(char kind, long id) {
    PostgresModLikeStoredTable table = kind == 'r' || kind != 'v' && kind != 'm' ? getTables().getByObjectId(id) : null;
    if (table == null && kind != 'r' && kind != 'm') table = getViews().getByObjectId(id);
    if (table == null && kind != 'r' && kind != 'v') table = getMatViews().getByObjectId(id);
    return table;
  }
}
