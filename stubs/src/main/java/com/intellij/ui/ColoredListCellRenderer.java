// Stand-in for the host's list cell renderer of text fragments: a label whose text is the fragments appended.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public abstract class ColoredListCellRenderer<T> extends JLabel implements ListCellRenderer<T> {
  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    setText("");
    customizeCellRenderer((JList<T>)list, value, index, selected, hasFocus);
    return this;
  }

  protected abstract void customizeCellRenderer(JList<T> list, T value, int index, boolean selected, boolean hasFocus);

  public ColoredListCellRenderer<T> append(String fragment) {
    append(fragment, null);
    return this;
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    setText(getText() + fragment);
  }
}
