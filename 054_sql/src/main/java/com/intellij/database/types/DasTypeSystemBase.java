package com.intellij.database.types;

import com.intellij.database.model.DataType;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlType;

/**
 * The types a dialect gives SQL values: its builtin types are 055's primitive SqlTypes, its constructed ones arrays
 * of another type.
 */
public class DasTypeSystemBase implements DasTypeSystem {
  public static final DasType UNKNOWN = SqlType.UNKNOWN;
  /** The type of the NULL literal. */
  public static final DasType NULL = () -> "null";
  /** The type of what gives no value, as an assignment. */
  public static final DasType VOID = () -> "void";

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

  /** The category of the type as written, by the SQL type its name stands for in SQL (055's text rules). */
  public DasTypeCategory getTypeCategory(DataType dataType) {
    SqlType type = SqlDialects.GENERIC.getSqlType(dataType.getTypeName().trim());
    if (type == SqlType.BOOLEAN) return DasTypeCategory.BOOLEAN;
    if (type == SqlType.INTEGER) return DasTypeCategory.INTEGER;
    if (type == SqlType.REAL) return DasTypeCategory.REAL;
    if (type == SqlType.STRING) return DasTypeCategory.STRING;
    if (type == SqlType.BYTES) return DasTypeCategory.BINARY;
    if (type == SqlType.DATE || type == SqlType.TIME || type == SqlType.TIMESTAMP || type == SqlType.DATE_TIME) return DasTypeCategory.DATE_TIME;
    return DasTypeCategory.UNKNOWN;
  }

  /**
   * The type of an element: its own where it computes one, else that of the data type given (a builtin type of the
   * category its name stands for), else the default; UNKNOWN without any.
   */
  public DasType getDasType(DataType dataType, com.intellij.psi.PsiElement element, DasType defaultType) {
    if (element instanceof com.intellij.sql.psi.SqlDasTypeAwareElement) return ((com.intellij.sql.psi.SqlDasTypeAwareElement)element).getDasType();
    if (dataType != null) return DasDataBuiltinType.of(DasSimpleBuiltinTypeClass.of(dataType.getTypeName(), getTypeCategory(dataType)), dataType);
    return defaultType != null ? defaultType : UNKNOWN;
  }

  public DasArrayType getArrayType(DasType componentType) {
    return new DasArrayType(componentType);
  }
}
