// Stand-in for the persistence plug-in's database UI helpers: plain; the data-source combo lists its choices.
package com.intellij.persistence.database;

public class DbUIUtil {
  /** The combo lists the data sources, after an empty choice where one is allowed. */
  public static void configureDataSourceComboBox(javax.swing.JComboBox<Object> comboBox, Object[] dataSources, boolean allowEmpty) {
    javax.swing.DefaultComboBoxModel<Object> model = new javax.swing.DefaultComboBoxModel<>();
    if (allowEmpty) model.addElement(null);
    for (Object dataSource : dataSources) model.addElement(dataSource);
    comboBox.setModel(model);
  }

  public static void setActionCallbackDone(com.intellij.openapi.util.ActionCallback callback, boolean done) {
    if (done) callback.setDone();
  }
}
