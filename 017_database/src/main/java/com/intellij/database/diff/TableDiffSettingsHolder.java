package com.intellij.database.diff;

/**
 * Holds the settings of a table data comparison.
 */
public class TableDiffSettingsHolder {
  /** The settings a comparison is made with. */
  public static class Settings {
  }
}
