// Stand-in for the database plug-in's column reference helpers: the named columns among those given, in the names' order.
package com.intellij.database.data.types;

import com.intellij.database.model.DasColumn;

import java.util.ArrayList;
import java.util.List;

public final class ColumnRefKt {
  private ColumnRefKt() {
  }

  public static List<ColumnRef> toColumnsRef(List<DasColumn> columns, String[] names) {
    List<ColumnRef> result = new ArrayList<>();
    for (String name : names) {
      for (DasColumn column : columns) {
        if (column.getName().equals(name)) result.add(new ColumnRef(column));
      }
    }
    return result;
  }
}
