package com.intellij.database.types;

/**
 * The kind of values of a builtin type.
 */
public enum DasTypeCategory {
  BOOLEAN, INTEGER, REAL, STRING, BINARY, DATE_TIME, UNKNOWN
}
