// Stand-in for the database plug-in's helpers: names joined plainly.
package com.intellij.database.util;

public class DbUtil {
  /** catalog.schema.name, leaving out the parts that are null. */
  public static String getQualifiedName(String schema, String catalog, String name) {
    StringBuilder result = new StringBuilder();
    for (String part : new String[]{catalog, schema}) {
      if (part != null) result.append(part).append('.');
    }
    return result.append(name).toString();
  }

  /** The names from the element below its data source down to the element, joined by dots; a data source gives its own name. */
  public static String getQualifiedName(com.intellij.database.psi.DbElement element) {
    if (element == null) return null;
    StringBuilder result = new StringBuilder(String.valueOf(element.getName()));
    for (com.intellij.database.psi.DbElement e = element.getDbParent(); e != null && !(e instanceof com.intellij.database.psi.DbDataSourceElement); e = e.getDbParent()) {
      result.insert(0, e.getName() + ".");
    }
    return result.toString();
  }

  /** Whether the name must be matched by case: not modelled, so no. */
  public static boolean isCaseSensitive(String name, com.intellij.database.psi.DbElement element) {
    return false;
  }
}
