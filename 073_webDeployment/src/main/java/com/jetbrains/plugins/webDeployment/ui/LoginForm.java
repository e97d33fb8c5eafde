/*
 * Builds a three-row grid with the user name, the secret and a save-password box, checked by
 * default, and fills in the user name stored for the server. The getters read the fields whenever
 * the caller asks.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.credentialStore.Credentials;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * User name, password (the key passphrase with a key pair) and whether to save it; the stored user
 * name is filled in.
 */
public class LoginForm {
  /**
   * The grid has three rows of two cells; the checkbox takes the first cell of the last row and
   * the second stays empty.
   */
  private final JPanel myContentPane = new JPanel(new GridLayout(3, 2));
  private final JTextField myUsernameField = new JTextField();
  private final JPasswordField myPasswordField = new JPasswordField();
  private final JCheckBox mySavePasswordCheckBox = new JCheckBox("Save password", true);

  public LoginForm(WebServerConfig server) {
    myContentPane.add(new JLabel("User name:"));
    myContentPane.add(myUsernameField);
    // The label reads Passphrase when the server uses a key pair, because the same field then
    // carries the key's passphrase.
    myContentPane.add(new JLabel(server.getFileTransferConfig().isUseKeyPair() ? "Passphrase:" : "Password:"));
    myContentPane.add(myPasswordField);
    myContentPane.add(mySavePasswordCheckBox);
    Credentials credentials = WebDeploymentCredentialHelper.getCredentials(server);
    if (credentials != null && credentials.getUserName() != null) {
      myUsernameField.setText(credentials.getUserName());
    }
  }

  public JComponent getContentPane() {
    return myContentPane;
  }

  public JComponent getPreferredFocusedComponent() {
    // Focus goes to the password when a stored user name was filled in.
    return myUsernameField.getText().isEmpty() ? myUsernameField : myPasswordField;
  }

  public String getUsername() {
    return myUsernameField.getText();
  }

  public String getPassword() {
    // Turns the field's characters into a String, which is empty when nothing was typed.
    return new String(myPasswordField.getPassword());
  }

  public boolean isSavePassword() {
    return mySavePasswordCheckBox.isSelected();
  }
}
