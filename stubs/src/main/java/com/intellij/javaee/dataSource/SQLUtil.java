// Stand-in for the Java EE plug-in's SQL helpers: the element's own type name; a type name's JDBC type by its standard name or a few names dialects write.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseTypedElementInfo;

import java.sql.JDBCType;
import java.sql.Types;
import java.util.Locale;
import java.util.Map;

public class SQLUtil {
  private static final Map<String, Integer> DIALECT_NAMES = Map.ofEntries(
    Map.entry("INT", Types.INTEGER), Map.entry("INT2", Types.SMALLINT), Map.entry("INT4", Types.INTEGER), Map.entry("INT8", Types.BIGINT),
    Map.entry("SERIAL", Types.INTEGER), Map.entry("BIGSERIAL", Types.BIGINT), Map.entry("FLOAT4", Types.REAL), Map.entry("FLOAT8", Types.DOUBLE),
    Map.entry("DOUBLE PRECISION", Types.DOUBLE), Map.entry("NUMBER", Types.NUMERIC), Map.entry("BOOL", Types.BOOLEAN),
    Map.entry("CHARACTER", Types.CHAR), Map.entry("CHARACTER VARYING", Types.VARCHAR), Map.entry("VARCHAR2", Types.VARCHAR),
    Map.entry("TEXT", Types.LONGVARCHAR), Map.entry("BYTEA", Types.BINARY), Map.entry("DATETIME", Types.TIMESTAMP));

  public static String getJdbcTypeName(DatabaseTypedElementInfo info) {
    return info.getSqlType();
  }

  /** The java.sql.Types code of the type named (case and a length or precision in parentheses aside): its JDBC name, else a name
   *  dialects write for it (int, text, bool …); OTHER for any other name. */
  public static int guessJdbcTypeByName(String name) {
    int paren = name.indexOf('(');
    String plain = (paren < 0 ? name : name.substring(0, paren)).trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
    for (JDBCType type : JDBCType.values()) {
      if (type.getName().equals(plain)) return type.getVendorTypeNumber();
    }
    return DIALECT_NAMES.getOrDefault(plain, Types.OTHER);
  }
}
