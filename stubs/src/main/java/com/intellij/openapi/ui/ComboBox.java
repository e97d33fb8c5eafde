// Stand-in for the host's ComboBox: plain.
package com.intellij.openapi.ui;

import javax.swing.JComboBox;

public class ComboBox extends JComboBox {
  public ComboBox() {
  }

  public ComboBox(javax.swing.ComboBoxModel model) {
    super(model);
  }
}
