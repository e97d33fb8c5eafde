package com.intellij.dsm.ui;

/**
 * How a row relates to the selected row: the selected row depends on it (forward), it depends on the selected row
 * (backward), or both (cycle).
 */
public enum RowAnnotation {
  FWD_DEP, BCK_DEP, CYCLE_DEP
}
