/*
 * A settings form for a remote Jetty server, holding a JMX port field and an embedded remote
 * staging editor. The constructor builds the form in code, and the staging editor is created first
 * because the layout embeds its root component. Reset and apply run the base port handling, then
 * pass the model on to the staging editor.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.transport.MultiTargetRemoteStagingEditor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

public class JettyRemoteEditor extends JettyRunSettingsEditor<JettyRemoteModel> {
  private JPanel myMainPanel;
  private JTextField myPortField;
  private MultiTargetRemoteStagingEditor myRemoteStagingEditor;

  public JettyRemoteEditor() {
    // Must run in the constructor because every field stays null until this builds the form.
    $$$setupUI$$$();
  }

  @NotNull
  protected JComponent getEditor() {
    if (myMainPanel == null) {
      throw new IllegalStateException("@NotNull method com/intellij/javaee/oss/jetty/server/JettyRemoteEditor.getEditor must not return null");
    }
    return myMainPanel;
  }

  protected JTextField getPortField() {
    return myPortField;
  }

  protected void resetEditorFrom(JettyRemoteModel model) {
    super.resetEditorFrom(model);
    myRemoteStagingEditor.resetEditorFrom(model);
  }

  protected void applyEditorTo(JettyRemoteModel model) throws ConfigurationException {
    super.applyEditorTo(model);
    myRemoteStagingEditor.applyEditorTo(model);
  }

  private void createUIComponents() {
    // The staging editor comes from the provider on JettyRemoteModel and must exist before the
    // layout reads its root component.
    myRemoteStagingEditor = JettyRemoteModel.STAGING_PROVIDER.createEditor();
  }

  /**
   * Builds a grid of three rows and two columns. Row 0 holds the label and port field, row 1 the
   * staging panel spanning both columns, and row 2 a vertical spacer that takes up the slack.
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final Spacer spacer1 = new Spacer();
    myMainPanel
      .add(spacer1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
    final JLabel label1 = new JLabel();
    $$$loadLabelText$$$(label1, ResourceBundle.getBundle("resources/jetty").getString("Form.JettyRemoteEditor.jmxPort"));
    myMainPanel.add(label1,
                    new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    myPortField = new JTextField();
    myPortField.setColumns(4);
    myMainPanel.add(myPortField,
                    new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 6, 0, null, null, null));
    final JComponent panel1 = myRemoteStagingEditor.$$$getRootComponent$$$();
    myMainPanel
      .add(panel1, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
    // Links the label to the field so that the label's mnemonic moves focus to the port field.
    label1.setLabelFor(myPortField);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
