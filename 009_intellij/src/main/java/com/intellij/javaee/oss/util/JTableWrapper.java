/*
 * Binds a JTable to a list of rows: the constructor installs a table model whose columns each hand
 * name, value class, editability, reading and writing to one Column, and whose rows are the list
 * items by index. The model reads the current list on every call, so setInputRows only swaps the
 * list and fires a full data change.
 */
package com.intellij.javaee.oss.util;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Shows a list of rows in a table, one table column per Column; editable columns take the table's edits.
 */
public class JTableWrapper<R, C extends Column<R>> {
  private final JTable myTable;
  private final C[] myColumns;
  private List<R> myRows = new ArrayList<R>();

  public JTableWrapper(JTable table, C[] columns) {
    myTable = table;
    myColumns = columns;
    myTable.setModel(new AbstractTableModel() {
      public int getRowCount() {
        return myRows.size();
      }

      public int getColumnCount() {
        return myColumns.length;
      }

      public String getColumnName(int column) {
        return myColumns[column].getName();
      }

      public Object getValueAt(int row, int column) {
        return myColumns[column].getColumnValue(myRows.get(row));
      }

      public Class<?> getColumnClass(int column) {
        return myColumns[column].getValueClass();
      }

      public boolean isCellEditable(int row, int column) {
        return myColumns[column].isEditable();
      }

      public void setValueAt(Object value, int row, int column) {
        myColumns[column].setColumnValue(myRows.get(row), value);
      }
    });
  }

  /**
   * Keeps the caller's list itself; later changes to it reach the table only on a repaint or
   * another call of this method.
   */
  public void setInputRows(List<R> rows) {
    myRows = rows;
    ((AbstractTableModel)myTable.getModel()).fireTableDataChanged();
  }
}
