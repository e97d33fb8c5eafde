// Stand-in for the database plug-in's model helpers: every object counts as visible; a nameless object's name is empty.
package com.intellij.database.util;

import com.intellij.database.model.DasObject;
import com.intellij.openapi.util.Condition;

public final class DasUtil {
  public static final Condition<DasObject> IS_VISIBLE = o -> true;
  /** The name of what has none. */
  public static final String NO_NAME = "";
}
