// Stand-in for the host's square button: a Swing button.
package com.intellij.openapi.ui;

import javax.swing.JButton;

public class FixedSizeButton extends JButton {
  public FixedSizeButton() {
    super("...");
  }
}
