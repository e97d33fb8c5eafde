// Stand-in for the persistence plug-in's database helpers: names joined plainly.
package com.intellij.persistence.database;

import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbElement;

public class DbUtil {
  /** The names of the element and the elements holding it, joined by dots. */
  public static String getQualifiedName(DbElement element) {
    if (element == null) return null;
    String parent = getQualifiedName(element.getDbParent());
    return parent == null ? element.getName() : parent + "." + element.getName();
  }

  public static String getElementQualifiedName(DatabaseTableLongInfo table) {
    return table == null ? null : table.getName();
  }

  public static String createNewDataSourceName(Project project, String prefix) {
    return prefix;
  }
}
