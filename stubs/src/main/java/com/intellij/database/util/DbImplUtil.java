// Stand-in for the database plug-in's helpers: plain.
package com.intellij.database.util;

import com.intellij.database.run.TabularDataHandler;

public class DbImplUtil {
  /** Whether the column is computed by the database (a row id, say) rather than stored. */
  public static boolean isComputedColumn(TabularDataHandler.Column column) {
    return false;
  }
}
