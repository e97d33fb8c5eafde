/*
 * Loads passive mode and the connection limit from the given options into two controls and writes
 * them back only on OK, so Cancel leaves the options untouched.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Edits a server's advanced options in place; they are written on OK.
 */
public class AdvancedOptionsDialog extends DialogWrapper {
  private final AdvancedOptionsConfig myOptions;
  private final JCheckBox myPassiveMode = new JCheckBox("Passive mode");
  private final JSpinner myMaxConnections = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));

  public AdvancedOptionsDialog(Component parent, AdvancedOptionsConfig options, AccessType accessType) {
    super(parent, false);
    myOptions = options;
    setTitle("Advanced Options");
    myPassiveMode.setSelected(options.isPassiveMode());
    // Hidden for the other access types, yet the loaded value is still written back on OK.
    myPassiveMode.setVisible(accessType == AccessType.FTP || accessType == AccessType.FTPS);
    // A stored value below 1 is shown as 1, the spinner's minimum.
    myMaxConnections.setValue(Math.max(1, options.getMaxConnections()));
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new GridLayout(2, 2));
    panel.add(myPassiveMode);
    // An empty cell that keeps the label and spinner together on the second row of the 2 by 2
    // grid.
    panel.add(new JLabel());
    panel.add(new JLabel("Maximum connections:"));
    panel.add(myMaxConnections);
    return panel;
  }

  @Override
  protected void doOKAction() {
    myOptions.setPassiveMode(myPassiveMode.isSelected());
    // The spinner's model holds whole numbers from 1 to 100.
    myOptions.setMaxConnections((Integer)myMaxConnections.getValue());
    super.doOKAction();
  }
}
