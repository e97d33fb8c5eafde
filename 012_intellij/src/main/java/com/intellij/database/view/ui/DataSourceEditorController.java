package com.intellij.database.view.ui;

import com.intellij.database.dataSource.DatabaseDriver;

/** The data source editor that holds a panel: it can switch to another of its pages. */
public interface DataSourceEditorController {
  /** Shows the driver's page. */
  void navigateTo(DatabaseDriver driver);
}
