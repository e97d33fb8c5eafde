// Stand-in for the database plug-in's PostgreSQL table or view that has rules: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.families.ModIdentifyingFamily;

public interface PostgresModLikeStoredTable extends PostgresModLikeTable {
  ModIdentifyingFamily<PostgresModRule> getRules();
}
