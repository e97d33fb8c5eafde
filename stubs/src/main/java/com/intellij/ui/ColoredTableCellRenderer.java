// Stand-in for the host's table cell renderer of text fragments: a label whose text is the fragments appended.
package com.intellij.ui;

import javax.swing.JLabel;

public abstract class ColoredTableCellRenderer extends JLabel {
  public void append(String fragment, SimpleTextAttributes attributes) {
    setText(getText() + fragment);
  }
}
