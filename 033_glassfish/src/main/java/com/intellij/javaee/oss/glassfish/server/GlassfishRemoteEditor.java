/*
 * Swing form that edits a remote Glassfish run configuration: admin port, credentials, virtual
 * server, SSL, preserve flag, upload mode and a nested staging editor. The constructor builds the
 * layout in $$$setupUI$$$. It then hooks the upload checkbox to updateEnablement, so the staging
 * panel is enabled only while "Upload with Glassfish" is unchecked. resetEditorFrom copies model
 * values into the widgets, applyEditorTo writes them back, and both hand the staging part to
 * SimpleRemoteStagingEditor. Label and button texts come from resource bundles, where '&' marks
 * the mnemonic.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.server.JavaeeRunSettingsEditor;
import com.intellij.javaee.oss.transport.SimpleRemoteStagingEditor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

class GlassfishRemoteEditor extends JavaeeRunSettingsEditor<GlassfishRemoteModel> {
  private JPanel panel;
  private JTextField port;
  private JTextField username;
  private JPasswordField password;
  private JCheckBox preserve;
  private JCheckBox myUploadWithGlassfishCheckBox;
  private JCheckBox mySecuredCheckBox;
  private SimpleRemoteStagingEditor myRemoteStagingEditor;
  private JTextField myVirtualServerTextField;

  public GlassfishRemoteEditor() {
    super(GlassfishIntegration.getInstance());
    // Must run before the listener is added, because it creates myUploadWithGlassfishCheckBox and
    // myRemoteStagingEditor; both are still null before this call.
    $$$setupUI$$$();
    myUploadWithGlassfishCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateEnablement();
      }
    });
    // Sets the staging panel's initial enabled state to match the checkbox's default value.
    updateEnablement();
  }

  private void updateEnablement() {
    myRemoteStagingEditor.getMainPanel().setEnabled(!myUploadWithGlassfishCheckBox.isSelected());
  }

  @NotNull
  protected JComponent getEditor() {
    return panel;
  }

  protected void resetEditorFrom(GlassfishRemoteModel model) {
    port.setText(String.valueOf(model.ADMIN_PORT));
    username.setText(model.USERNAME);
    password.setText(model.PASSWORD);
    // The checkbox is disabled for models that are not Glassfish 3+, but its stored PRESERVE value
    // is still shown.
    preserve.setEnabled(model.isGlassfish3Plus());
    preserve.setSelected(model.PRESERVE);
    myUploadWithGlassfishCheckBox.setSelected(model.isUploadWithGlassfish());
    mySecuredCheckBox.setSelected(model.isSecured());
    // A null virtual server is shown as an empty field.
    myVirtualServerTextField.setText(StringUtil.notNullize(model.VIRTUAL_SERVER));
    // Needed because setSelected above fires no ActionEvent, so the listener would not update the
    // staging panel.
    updateEnablement();
    myRemoteStagingEditor.resetEditorFrom(model);
  }

  protected void applyEditorTo(GlassfishRemoteModel model) throws ConfigurationException {
    int adminPort;
    try {
      // Text that cannot be parsed, such as "" or "abc", falls back to DEFAULT_ADMIN_PORT instead
      // of raising ConfigurationException. Numbers such as "-1" are accepted as typed.
      adminPort = Integer.parseInt(port.getText());
    }
    catch (NumberFormatException e) {
      adminPort = GlassfishRemoteModel.DEFAULT_ADMIN_PORT;
    }
    model.ADMIN_PORT = adminPort;
    model.USERNAME = username.getText();
    // getPassword returns a char array, which is turned into a String for the model field.
    model.PASSWORD = new String(password.getPassword());
    model.PRESERVE = preserve.isSelected();
    model.setUploadWithGlassfish(myUploadWithGlassfishCheckBox.isSelected());
    model.setSecured(mySecuredCheckBox.isSelected());
    // A blank entry such as "  " trims to "" and nullize stores it as null, so an empty field
    // clears the virtual server.
    model.VIRTUAL_SERVER = StringUtil.nullize(myVirtualServerTextField.getText().trim());
    myRemoteStagingEditor.applyEditorTo(model);
  }

  private void createUIComponents() {
    // Called first in $$$setupUI$$$, because the layout adds this editor's root component at row
    // 7.
    myRemoteStagingEditor = new SimpleRemoteStagingEditor();
  }

  private void $$$setupUI$$$() {
    createUIComponents();
    JPanel rootPanel = new JPanel();
    panel = rootPanel;
    // Nine rows and three columns. Rows 0 to 3 hold port, username, password and virtual server.
    // Rows 4 to 7 hold SSL, preserve, upload and the staging editor. The spacer at row 8 takes the
    // leftover height.
    rootPanel.setLayout(new GridLayoutManager(9, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    JLabel portLabel = new JLabel();
    $$$loadLabelText$$$(portLabel, ResourceBundle.getBundle("resources/glassfish").getString("GlassfishRemoteEditor.port"));
    rootPanel.add(portLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JTextField portField = new JTextField();
    port = portField;
    portField.setColumns(4);
    rootPanel.add(portField, new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, null, null, null));
    JLabel usernameLabel = new JLabel();
    $$$loadLabelText$$$(usernameLabel, ResourceBundle.getBundle("resources/javaee").getString("RunEditor.username"));
    rootPanel.add(usernameLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JTextField usernameField = new JTextField();
    username = usernameField;
    rootPanel.add(usernameField, new GridConstraints(1, 1, 1, 1, 8, 1, 0, 0, null, new Dimension(150, -1), null));
    JCheckBox preserveBox = new JCheckBox();
    preserve = preserveBox;
    preserveBox.setVisible(true);
    $$$loadButtonText$$$(preserveBox, ResourceBundle.getBundle("resources/glassfish").getString("GlassfishEditor.preserve"));
    rootPanel.add(preserveBox, new GridConstraints(5, 0, 1, 3, 8, 0, 3, 0, null, null, null));
    rootPanel.add(new Spacer(), new GridConstraints(8, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    JCheckBox uploadBox = new JCheckBox();
    myUploadWithGlassfishCheckBox = uploadBox;
    uploadBox.setText("Upload with Glassfish");
    rootPanel.add(uploadBox, new GridConstraints(6, 0, 1, 3, 8, 0, 3, 0, null, null, null));
    rootPanel.add(myRemoteStagingEditor.$$$getRootComponent$$$(),
                  new GridConstraints(7, 0, 1, 3, 1, 1, 3, 3, null, null, null));
    JLabel passwordLabel = new JLabel();
    $$$loadLabelText$$$(passwordLabel, ResourceBundle.getBundle("resources/javaee").getString("RunEditor.password"));
    rootPanel.add(passwordLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JPasswordField passwordField = new JPasswordField();
    password = passwordField;
    rootPanel.add(passwordField, new GridConstraints(2, 1, 1, 1, 8, 1, 0, 0, null, new Dimension(150, -1), null));
    // The spacer in column 2 takes the spare width, so the text fields keep their preferred
    // widths.
    rootPanel.add(new Spacer(), new GridConstraints(1, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    JCheckBox securedBox = new JCheckBox();
    mySecuredCheckBox = securedBox;
    securedBox.setText("Use SSL connection");
    rootPanel.add(securedBox, new GridConstraints(4, 0, 1, 3, 8, 0, 3, 0, null, null, null));
    JLabel virtualServerLabel = new JLabel();
    virtualServerLabel.setText("Virtual server:");
    rootPanel.add(virtualServerLabel, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JTextField virtualServerField = new JTextField();
    myVirtualServerTextField = virtualServerField;
    rootPanel.add(virtualServerField, new GridConstraints(3, 1, 1, 2, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    // Linking each label to its field makes the label's mnemonic move focus to that field.
    portLabel.setLabelFor(portField);
    usernameLabel.setLabelFor(usernameField);
    passwordLabel.setLabelFor(passwordField);
    virtualServerLabel.setLabelFor(virtualServerField);
  }

  public JComponent $$$getRootComponent$$$() {
    return panel;
  }

  // '&' marks the mnemonic character, "&&" stands for a literal '&'
  private void $$$loadLabelText$$$(JLabel label, String text) {
    // Strips '&' markers and records the first one as the mnemonic. For example, "Pass&word"
    // becomes "Password" with mnemonic 'w' at index 4, the buffer length when the marker was read.
    // "A&&B" becomes "A&B" with no mnemonic.
    StringBuffer buffer = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int index = 0; index < text.length(); index++) {
      if (text.charAt(index) == '&') {
        index++;
        // A lone '&' at the end is dropped and ends the scan.
        if (index == text.length()) {
          break;
        }
        // Only the first marker sets the mnemonic; later single '&' characters are simply removed.
        if (!haveMnemonic && text.charAt(index) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(index);
          mnemonicIndex = buffer.length();
        }
      }
      buffer.append(text.charAt(index));
    }
    label.setText(buffer.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  private void $$$loadButtonText$$$(AbstractButton button, String text) {
    // Same parsing as $$$loadLabelText$$$. Here the mnemonic is set on a button, so pressing it
    // triggers the button instead of focusing a linked component.
    StringBuffer buffer = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int index = 0; index < text.length(); index++) {
      if (text.charAt(index) == '&') {
        index++;
        if (index == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(index) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(index);
          mnemonicIndex = buffer.length();
        }
      }
      buffer.append(text.charAt(index));
    }
    button.setText(buffer.toString());
    if (haveMnemonic) {
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
