// Stand-in for the database plug-in's reference to a column in a predicate: the column.
package com.intellij.database.data.types;

import com.intellij.database.model.DasColumn;

public class ColumnRef {
  public final DasColumn column;

  public ColumnRef(DasColumn column) {
    this.column = column;
  }
}
