// Stand-in for the database plug-in's model helpers: every object counts as visible; a nameless object's name is empty;
// no column is a primary key's.
package com.intellij.database.util;

import com.intellij.database.model.DasObject;
import com.intellij.openapi.util.Condition;

public final class DasUtil {
  /** No column of the stand-in's model is in a primary key. */
  public static boolean isPrimary(com.intellij.database.model.DasColumn column) {
    return false;
  }

  public static final Condition<DasObject> IS_VISIBLE = o -> true;
  /** The name of what has none. */
  public static final String NO_NAME = "";
}
