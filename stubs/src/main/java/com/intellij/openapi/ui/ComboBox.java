// Stand-in for the host's ComboBox: plain.
package com.intellij.openapi.ui;

import javax.swing.JComboBox;

public class ComboBox<E> extends JComboBox<E> {
  public ComboBox() {
  }

  /**
   * Ignores width; the host applies it as minimum and preferred width.
   */
  public ComboBox(E[] items, int width) {
    super(items);
  }

  public ComboBox(javax.swing.ComboBoxModel<E> model) {
    super(model);
  }

  public void setMinimumAndPreferredWidth(int width) {
    setMinimumSize(new java.awt.Dimension(width, getMinimumSize().height));
    setPreferredSize(new java.awt.Dimension(width, getPreferredSize().height));
  }
}
