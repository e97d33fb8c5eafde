package com.intellij.database.run;

/** A cell value that stands for no value of the row's own: SQL NULL, none set, one the database generates, computes or defaults. */
public enum ReservedCellValue {
  NULL, UNSET, GENERATED, COMPUTED, DEFAULT
}
