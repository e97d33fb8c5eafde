// Stand-in for the database plug-in's model helpers: every object counts as visible, no column as a primary key's.
package com.intellij.database.util;

import com.intellij.database.model.DasObject;
import com.intellij.openapi.util.Condition;

public final class DasUtil {
  /** No column of the stand-in's model is in a primary key. */
  public static boolean isPrimary(com.intellij.database.model.DasColumn column) {
    return false;
  }

  public static final Condition<DasObject> IS_VISIBLE = o -> true;
}
