// Stand-in for the database plug-in's UI helpers: runs the task through the application's invokeLater; fills a data source combo box.
package com.intellij.database.util;

import com.intellij.openapi.application.ApplicationManager;

public class DbUIUtil {
  /** Offers the data sources in the combo box, after an empty entry when asked. */
  public static void configureDataSourceComboBox(javax.swing.JComboBox comboBox, java.util.List<? extends com.intellij.database.psi.DbDataSourceElement> dataSources, boolean withEmpty) {
    javax.swing.DefaultComboBoxModel<Object> model = new javax.swing.DefaultComboBoxModel<>();
    if (withEmpty) model.addElement(null);
    for (Object dataSource : dataSources) model.addElement(dataSource);
    comboBox.setModel(model);
  }

  public static void invokeLater(Runnable runnable) {
    ApplicationManager.getApplication().invokeLater(runnable);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (ApplicationManager.getApplication().isDispatchThread()) runnable.run();
    else invokeLater(runnable);
  }
}
