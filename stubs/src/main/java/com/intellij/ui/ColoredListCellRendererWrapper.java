// Stand-in for the host's list cell renderer with coloured text: a label customised per cell (colours and styles aside).
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import java.awt.Component;

public abstract class ColoredListCellRendererWrapper<T> extends JLabel implements ListCellRenderer<Object>, ColoredTextContainer {
  @Override
  @SuppressWarnings("unchecked")
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean hasFocus) {
    setText("");
    doCustomize(list, (T)value, index, selected, hasFocus);
    return this;
  }

  @Override
  public void append(String fragment) {
    setText(getText() + fragment);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    append(fragment);
  }

  /** Drops the text and icon. */
  public void clear() {
    setText("");
    setIcon(null);
  }

  protected abstract void doCustomize(JList list, T value, int index, boolean selected, boolean hasFocus);
}
