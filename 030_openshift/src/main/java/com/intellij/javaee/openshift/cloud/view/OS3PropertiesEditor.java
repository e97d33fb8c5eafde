/*
 * Shows a list of properties in a scrolling two-column table. setItems replaces the list and fires
 * a data change. The table model's row count and cells read that list directly, so the table
 * redraws from the new items.
 */
package com.intellij.javaee.openshift.cloud.view;

import com.intellij.javaee.openshift.agent.cloud.os3.OS3ApplicationPropertyImpl;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A read-only table of properties: a name and a value a row.
 */
public class OS3PropertiesEditor {

  private static final String[] COLUMNS = {"Name", "Value"};

  private final List<OS3ApplicationPropertyImpl> myItems = new ArrayList<>();
  /**
   * AbstractTableModel's default isCellEditable returns false and is not overridden, so cells
   * cannot be edited.
   */
  private final AbstractTableModel myModel = new AbstractTableModel() {
    @Override
    public int getRowCount() {
      return myItems.size();
    }

    @Override
    public int getColumnCount() {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      OS3ApplicationPropertyImpl item = myItems.get(row);
      // Column 0 is the name and any other column the value. Given app=web and tier=front, row 1
      // yields "tier" and then "front".
      return column == 0 ? item.getName() : item.getValue();
    }
  };
  private final JPanel myPanel = new JPanel(new BorderLayout());

  public OS3PropertiesEditor() {
    myPanel.add(new JScrollPane(new JTable(myModel)), BorderLayout.CENTER);
  }

  public JPanel getPanel() {
    return myPanel;
  }

  public void setItems(List<OS3ApplicationPropertyImpl> items) {
    myItems.clear();
    // The items are copied into this list, so later changes to the caller's list are not shown
    // until setItems is called again.
    myItems.addAll(items);
    // Without this event the JTable would keep its old row count and cached cells.
    myModel.fireTableDataChanged();
  }
}
