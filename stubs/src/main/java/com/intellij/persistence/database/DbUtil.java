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

  /** The table's column of the name, in any letter case; null when it has none. */
  public static DatabaseColumnInfo findColumn(DatabaseTableLongInfo table, String name) {
    for (DatabaseColumnInfo column : table.getColumns()) {
      if (column.getName() != null && column.getName().equalsIgnoreCase(name)) return column;
    }
    return null;
  }

  public static String getElementQualifiedName(DatabaseTableLongInfo table) {
    return table == null ? null : table.getName();
  }

  public static String createNewDataSourceName(Project project, String prefix) {
    return prefix;
  }
}
