// Stand-in for the persistence plug-in's database UI helpers: plain.
package com.intellij.persistence.database;

public class DbUIUtil {
  /** Fills the combo box with the data sources: plain, it stays as it is. */
  public static void configureDataSourceComboBox(javax.swing.JComboBox<Object> comboBox, Object[] dataSources, boolean allowEmpty) {
  }

  public static void setActionCallbackDone(com.intellij.openapi.util.ActionCallback callback, boolean done) {
    if (done) callback.setDone();
  }
}
