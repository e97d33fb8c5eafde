// Stand-in for the host's list renderer wrapper: a label renderer whose text and icon the subclass sets.
package com.intellij.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class ListCellRendererWrapper<T> implements ListCellRenderer<T> {
  private final DefaultListCellRenderer myDefault = new DefaultListCellRenderer();

  public abstract void customize(JList list, T value, int index, boolean selected, boolean hasFocus);

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    myDefault.getListCellRendererComponent(list, value, index, selected, hasFocus);
    customize(list, value, index, selected, hasFocus);
    return myDefault;
  }

  public void setText(String text) {
    myDefault.setText(text);
  }

  public void setToolTipText(String text) {
    myDefault.setToolTipText(text);
  }

  public void setIcon(Icon icon) {
    myDefault.setIcon(icon);
  }

  public void setFont(java.awt.Font font) {
    myDefault.setFont(font);
  }
}
