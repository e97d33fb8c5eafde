// Stand-in for the database plug-in's data import: plain, never importing.
package com.intellij.database.dbimport;

public class DataImporter {
  public static boolean isBusy(Object element) {
    return false;
  }
}
