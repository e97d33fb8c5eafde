package com.intellij.database.types;

import com.intellij.sql.psi.SqlType;

/**
 * The types a dialect gives SQL values: its builtin types are 055's primitive SqlTypes, its constructed ones arrays
 * and sets of another type.
 */
public class DasTypeSystemBase {
  public static final DasType UNKNOWN = SqlType.UNKNOWN;
  /** The type of the NULL literal. */
  public static final DasType NULL = () -> "null";

  public DasType getBooleanType() {
    return SqlType.BOOLEAN;
  }

  public DasType getIntType() {
    return SqlType.INTEGER;
  }

  public DasType getRealType() {
    return SqlType.REAL;
  }

  public DasType getStringType() {
    return SqlType.STRING;
  }

  public DasType getDateType() {
    return SqlType.DATE;
  }

  public DasType getTimeType() {
    return SqlType.TIME;
  }

  public DasType getTimestampType() {
    return SqlType.TIMESTAMP;
  }

  public DasType getDateTimeType() {
    return SqlType.DATE_TIME;
  }

  public DasType getIntervalType() {
    return SqlType.INTERVAL;
  }

  public DasArrayType getArrayType(DasType componentType) {
    return new DasArrayType(componentType);
  }

  public DasSetofType getSetofType(DasType componentType) {
    return new DasSetofType(componentType);
  }
}
