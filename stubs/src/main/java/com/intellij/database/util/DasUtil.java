// Stand-in for the database plug-in's model helpers: every object counts as visible; a nameless object's name is empty;
// no column is a primary key's; parents found up the model tree.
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

  /** The object itself (unless strict) or its nearest parent of the class, if any. */
  public static <T> T getParentOfClass(DasObject o, Class<T> aClass, boolean strict) {
    for (DasObject each = o == null || !strict ? o : o.getDasParent(); each != null; each = each.getDasParent()) {
      if (aClass.isInstance(each)) return aClass.cast(each);
    }
    return null;
  }

  /** The table's primary key: its key child that is primary, if any. */
  public static com.intellij.database.model.DasTableKey getPrimaryKey(com.intellij.database.model.DasTable table) {
    return table.getDasChildren(com.intellij.database.model.ObjectKind.KEY).filter(com.intellij.database.model.DasTableKey.class)
      .filter(com.intellij.database.model.DasTableKey::isPrimary).first();
  }

  /** The table's columns: its children of the column kind. */
  public static com.intellij.util.containers.JBIterable<com.intellij.database.model.DasColumn> getColumns(com.intellij.database.model.DasObject table) {
    return table == null ? com.intellij.util.containers.JBIterable.from(null)
                         : table.getDasChildren(com.intellij.database.model.ObjectKind.COLUMN).filter(com.intellij.database.model.DasColumn.class);
  }
}
