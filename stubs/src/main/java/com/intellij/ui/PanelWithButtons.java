// Stand-in for the host's panel of a main component with a label and buttons: built by initPanel.
package com.intellij.ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class PanelWithButtons extends JPanel {
  public PanelWithButtons() {
    super(new BorderLayout());
  }

  protected void initPanel() {
    if (getLabelText() != null) add(new JLabel(getLabelText()), BorderLayout.NORTH);
    add(createMainComponent(), BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    for (JButton button : createButtons()) buttons.add(button);
    add(buttons, BorderLayout.EAST);
  }

  protected abstract String getLabelText();

  protected abstract JButton[] createButtons();

  protected abstract JComponent createMainComponent();
}
