// Stand-in for the host's list cell renderer with coloured text: a label customised per cell.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public abstract class ColoredListCellRendererWrapper<T> implements ListCellRenderer<T>, ColoredTextContainer {
  private final JLabel myLabel = new JLabel();

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    myLabel.setText("");
    doCustomize(list, value, index, selected, hasFocus);
    return myLabel;
  }

  @Override
  public void append(String fragment) {
    myLabel.setText(myLabel.getText() + fragment);
  }

  protected abstract void doCustomize(JList list, T value, int index, boolean selected, boolean hasFocus);
}
