package com.intellij.database.run;

/** A cell value that stands for no value of the row's own: one the database computes. */
public enum ReservedCellValue {
  COMPUTED
}
