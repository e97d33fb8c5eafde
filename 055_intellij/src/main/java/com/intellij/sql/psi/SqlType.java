/*
 * Defines the common SQL value type and its shared primitive constants, each a SqlPrimitiveType
 * named by its display name. Both getSpecification and toString return the display name, so a
 * subclass sets its text in one place. findByJdbcType maps a java.sql.Types code onto a subset of
 * these constants by grouping related codes.
 */
package com.intellij.sql.psi;

import com.intellij.database.types.DasType;

import java.sql.Types;

/**
 * The type of an SQL value: a primitive type, or a table type.
 */
public abstract class SqlType implements DasType {
  public static final SqlPrimitiveType UNKNOWN = new SqlPrimitiveType("unknown");
  public static final SqlPrimitiveType BOOLEAN = new SqlPrimitiveType("boolean");
  public static final SqlPrimitiveType INTEGER = new SqlPrimitiveType("integer");
  public static final SqlPrimitiveType REAL = new SqlPrimitiveType("real");
  public static final SqlPrimitiveType STRING = new SqlPrimitiveType("string");
  public static final SqlPrimitiveType BYTES = new SqlPrimitiveType("bytes");
  public static final SqlPrimitiveType DATE = new SqlPrimitiveType("date");
  public static final SqlPrimitiveType TIME = new SqlPrimitiveType("time");
  public static final SqlPrimitiveType TIMESTAMP = new SqlPrimitiveType("timestamp");
  /**
   * findByJdbcType returns none of DATE_TIME, INTERVAL and COLLECTION.
   */
  public static final SqlPrimitiveType DATE_TIME = new SqlPrimitiveType("date time");
  public static final SqlPrimitiveType INTERVAL = new SqlPrimitiveType("interval");
  public static final SqlPrimitiveType REFERENCE = new SqlPrimitiveType("reference");
  public static final SqlPrimitiveType COLLECTION = new SqlPrimitiveType("collection");
  public static final SqlPrimitiveType ARRAY = new SqlPrimitiveType("array");

  public abstract String getDisplayName();

  /**
   * The specification text is the display name; for example, INTEGER gives integer.
   */
  @Override
  public String getSpecification() {
    return getDisplayName();
  }

  /** The type of values of the JDBC type (a java.sql.Types code); UNKNOWN for the codes it does not cover. */
  public static SqlPrimitiveType findByJdbcType(int jdbcType) {
    switch (jdbcType) {
      // BIT counts as boolean, whatever its width, so a BIT code and a BOOLEAN code both give
      // BOOLEAN.
      case Types.BIT:
      case Types.BOOLEAN:
        return BOOLEAN;
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
      case Types.BIGINT:
        return INTEGER;
      // Floating and exact decimal codes share one type, so a NUMERIC code and a DOUBLE code both
      // give REAL.
      case Types.FLOAT:
      case Types.REAL:
      case Types.DOUBLE:
      case Types.NUMERIC:
      case Types.DECIMAL:
        return REAL;
      // Character and character large object codes, the national ones included, all give STRING.
      case Types.CHAR:
      case Types.VARCHAR:
      case Types.LONGVARCHAR:
      case Types.NCHAR:
      case Types.NVARCHAR:
      case Types.LONGNVARCHAR:
      case Types.CLOB:
      case Types.NCLOB:
        return STRING;
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
      case Types.BLOB:
        return BYTES;
      // DATE, TIME and TIMESTAMP stay apart, and none of them maps to DATE_TIME.
      case Types.DATE:
        return DATE;
      case Types.TIME:
        return TIME;
      case Types.TIMESTAMP:
        return TIMESTAMP;
      case Types.REF:
        return REFERENCE;
      case Types.ARRAY:
        return ARRAY;
      // For example, Types.STRUCT, Types.JAVA_OBJECT or Types.TIMESTAMP_WITH_TIMEZONE end here.
      default:
        return UNKNOWN;
    }
  }

  /**
   * Printing a type shows its display name, the same text as getSpecification.
   */
  @Override
  public String toString() {
    return getDisplayName();
  }
}
