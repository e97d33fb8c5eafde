// Stand-in for the database plug-in's Exasol table: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicTable;
import com.intellij.database.model.families.Family;

public interface ExasolTable extends BasicTable {
  @Override
  Family<? extends ExasolTableColumn> getColumns();
}
