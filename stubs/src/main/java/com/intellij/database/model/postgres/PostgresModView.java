// Stand-in for the database plug-in's PostgreSQL view (also a materialized view): plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicModSourceAware;

public interface PostgresModView extends PostgresModLikeStoredTable, BasicModSourceAware {
}
