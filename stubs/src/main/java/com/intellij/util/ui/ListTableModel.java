// Stand-in for the host's table model over a list: one row per item, one column per column info, edited in place.
package com.intellij.util.ui;

import javax.swing.table.AbstractTableModel;
import java.util.ArrayList;
import java.util.List;

/**
 * No getColumnClass override, so every column reports Object.class, unlike the host's model, which
 * asks each column info.
 */
public class ListTableModel<Item> extends AbstractTableModel {
  private final ColumnInfo<Item, ?>[] myColumns;
  private List<Item> myItems = new ArrayList<>();

  @SafeVarargs
  public ListTableModel(ColumnInfo<Item, ?>... columns) {
    myColumns = columns;
  }

  public void setItems(List<Item> items) {
    myItems = items;
    fireTableDataChanged();
  }

  public List<Item> getItems() {
    return myItems;
  }

  @Override
  public int getRowCount() {
    return myItems.size();
  }

  @Override
  public int getColumnCount() {
    return myColumns.length;
  }

  @Override
  public String getColumnName(int column) {
    return myColumns[column].getName();
  }

  @Override
  public Object getValueAt(int row, int column) {
    return myColumns[column].valueOf(myItems.get(row));
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return myColumns[column].isCellEditable(myItems.get(row));
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setValueAt(Object value, int row, int column) {
    ((ColumnInfo<Item, Object>)myColumns[column]).setValue(myItems.get(row), value);
  }
}
