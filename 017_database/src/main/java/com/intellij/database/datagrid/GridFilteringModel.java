package com.intellij.database.datagrid;

/** A grid's filter text, applied before a page is loaded unless it is to be ignored once. */
public interface GridFilteringModel {
  boolean isIgnoreCurrentText();

  void setIgnoreCurrentText(boolean ignore);

  void applyCurrentText();
}
