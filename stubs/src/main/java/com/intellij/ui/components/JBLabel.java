// Stand-in for the host's label: a plain Swing label.
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {
  public JBLabel() {
  }

  public JBLabel(javax.swing.Icon icon) {
    super(icon);
  }

  public JBLabel(String text) {
    super(text);
  }
}
