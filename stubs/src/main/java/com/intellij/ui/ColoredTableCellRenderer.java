// Stand-in for the host's table cell renderer of text fragments: a label whose text is the fragments the subclass appends for the cell.
package com.intellij.ui;

import javax.swing.JLabel;

public abstract class ColoredTableCellRenderer extends JLabel implements javax.swing.table.TableCellRenderer {
  public void append(String fragment, SimpleTextAttributes attributes) {
    setText(getText() + fragment);
  }

  /** Appends the cell's fragments. */
  protected void customizeCellRenderer(javax.swing.JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
  }

  /** The label with the fragments the subclass appends for the cell. */
  @Override
  public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean selected, boolean hasFocus, int row,
                                                         int column) {
    setText("");
    customizeCellRenderer(table, value, selected, hasFocus, row, column);
    return this;
  }
}
