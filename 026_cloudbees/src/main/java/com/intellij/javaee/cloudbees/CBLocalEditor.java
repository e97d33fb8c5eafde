/*
 * Settings form for the local run model, with one text field for the HTTP port and one for the
 * JNDI port. Reset copies the model's ports into the fields as decimal text, and apply parses them
 * back with a separate error message for each field. The constructor builds the panel, and
 * getEditor returns it.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.javaee.oss.server.JavaeeRunSettingsEditor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

public class CBLocalEditor extends JavaeeRunSettingsEditor<CBLocalModel> {
  private JPanel myMainPanel;
  private JTextField myHttpPortField;
  private JTextField myJndiPortField;

  public CBLocalEditor() {
    super(CBIntegration.getInstance());
    // Must run in the constructor, because the panel and field references that reset, apply and
    // getEditor use stay null until this builds them.
    $$$setupUI$$$();
  }

  @NotNull
  protected JComponent getEditor() {
    return myMainPanel;
  }

  protected void resetEditorFrom(final CBLocalModel cbLocalModel) {
    // HTTP_PORT_X backs the HTTP field; for example, the default 8080 shows as the text 8080.
    myHttpPortField.setText(String.valueOf(cbLocalModel.HTTP_PORT_X));
    myJndiPortField.setText(String.valueOf(cbLocalModel.JNDI_PORT));
  }

  protected void applyEditorTo(final CBLocalModel cbLocalModel) throws ConfigurationException {
    // If parsing the HTTP port throws, the JNDI field is never read and JNDI_PORT keeps its old
    // value.
    cbLocalModel.HTTP_PORT_X = getPort(myHttpPortField, "Invalid HTTP port number");
    cbLocalModel.JNDI_PORT = getPort(myJndiPortField, "Invalid JNDI port number");
  }

  private void $$$setupUI$$$() {
    myMainPanel = new JPanel();
    // The grid has three rows by two columns. Rows 0 and 1 hold a label in column 0 and its field
    // in column 1, and row 2 holds a spacer that takes the spare vertical space.
    myMainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final Spacer spacer1 = new Spacer();
    myMainPanel.add(spacer1,
                    new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
    myHttpPortField = new JTextField();
    // Fields stretch horizontally from a preferred width of 150 pixels and keep a fixed height.
    myMainPanel.add(myHttpPortField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                                         GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                         GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    final JLabel label1 = new JLabel();
    label1.setText("HTTP port:");
    myMainPanel.add(label1,
                    new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                        GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myJndiPortField = new JTextField();
    myJndiPortField.setColumns(4);
    myMainPanel.add(myJndiPortField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                         GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                         GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    final JLabel label2 = new JLabel();
    label2.setText("JNDI port:");
    myMainPanel.add(label2,
                    new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                        GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Linking each label to its field gives the field an accessible name and lets the label's
    // mnemonic focus it.
    label1.setLabelFor(myHttpPortField);
    label2.setLabelFor(myJndiPortField);
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
