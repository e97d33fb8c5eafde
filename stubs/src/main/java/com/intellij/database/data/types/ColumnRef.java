// Stand-in for the database plug-in's reference to a column in a predicate: plain, nothing reads it.
package com.intellij.database.data.types;

import com.intellij.database.model.DasColumn;

public class ColumnRef {
  public ColumnRef(DasColumn column) {
  }
}
