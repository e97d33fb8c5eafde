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
}
