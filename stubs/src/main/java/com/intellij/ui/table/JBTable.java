// Stand-in for the host's JBTable: a table with the text shown when it is empty; plain.
package com.intellij.ui.table;

import javax.swing.JTable;

public class JBTable extends JTable {
  private final com.intellij.util.ui.StatusText myEmptyText = new com.intellij.util.ui.StatusText();

  public JBTable() {
  }

  public JBTable(javax.swing.table.TableModel model) {
    super(model);
  }

  public void setEnableAntialiasing(boolean enable) {
  }

  public com.intellij.util.ui.StatusText getEmptyText() {
    return myEmptyText;
  }
}
