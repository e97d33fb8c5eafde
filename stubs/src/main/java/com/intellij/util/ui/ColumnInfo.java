// Stand-in for the host's table column: name, value, editing.
package com.intellij.util.ui;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class ColumnInfo<Item, Aspect> {
  private final String myName;

  public ColumnInfo(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public abstract Aspect valueOf(Item item);

  public boolean isCellEditable(Item item) {
    return false;
  }

  public void setValue(Item item, Aspect value) {
  }

  public String getPreferredStringValue() {
    return null;
  }

  public Class getColumnClass() {
    return String.class;
  }

  /** The column's width; -1 leaves it to the table. */
  public int getWidth(javax.swing.JTable table) {
    return -1;
  }

  public TableCellEditor getEditor(Item item) {
    return null;
  }

  public TableCellRenderer getRenderer(Item item) {
    return null;
  }
}
