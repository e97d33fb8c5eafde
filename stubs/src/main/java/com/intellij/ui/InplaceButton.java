// Stand-in for the host's small icon button: a button with the tooltip and icon that calls the listener.
package com.intellij.ui;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

public class InplaceButton extends JButton {
  public InplaceButton(String tooltip, Icon icon, ActionListener listener) {
    super(icon);
    setToolTipText(tooltip);
    addActionListener(listener);
  }
}
