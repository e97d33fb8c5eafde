// Stand-in for the database plug-in's Exasol table column: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicTableColumn;

public interface ExasolTableColumn extends BasicTableColumn {
  /** Whether rows are distributed over the cluster's nodes by this column. */
  boolean isDistKey();
}
