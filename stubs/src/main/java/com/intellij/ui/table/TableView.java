// Stand-in for the host's table over a list model.
package com.intellij.ui.table;

import com.intellij.util.ui.ListTableModel;

public class TableView<Item> extends JBTable {
  public TableView(ListTableModel<Item> model) {
    setModel(model);
  }
}
