// Stand-in for the Java EE plug-in's SQL helpers: the element's own type name; no type name's JDBC type is known.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseTypedElementInfo;

import java.sql.Types;

public class SQLUtil {
  public static String getJdbcTypeName(DatabaseTypedElementInfo info) {
    return info.getSqlType();
  }

  public static int guessJdbcTypeByName(String name) {
    return Types.OTHER;
  }
}
