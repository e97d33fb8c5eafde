// Stand-in for the Java EE plug-in's SQL helpers: the element's own type name.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseTypedElementInfo;

public class SQLUtil {
  public static String getJdbcTypeName(DatabaseTypedElementInfo info) {
    return info.getSqlType();
  }
}
