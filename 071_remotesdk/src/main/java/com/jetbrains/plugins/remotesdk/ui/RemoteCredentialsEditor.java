/*
 * Builds and drives a Swing form for remote login credentials: host, port, user name, and either a
 * password or a private key file with a passphrase. resetEditor fills the form from a credentials
 * object, and applyEditorTo writes the form back, keeping only the secrets of the chosen auth
 * type. Document listeners on the secret fields keep two flags in step with whether they hold
 * text. A listener on the key file path enables or disables the passphrase row by loading the key
 * with JSch. updateOnAuthTypeChange shows one set of rows, clears the other, and repacks the
 * dialog once setDialog has been called.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.remote.MutableRemoteCredentials;
import com.intellij.remote.RemoteCredentials;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.containers.HashMap;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.ErrorMessageAndField;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;

public class RemoteCredentialsEditor extends SettingsEditor<MutableRemoteCredentials> {
  /**
   * The combo model holds these exact String instances, so the rest of the class can compare the
   * selection with == instead of equals.
   */
  private static final String AUTH_PASSWORD = WDBundle.message("auth.password");
  private static final String AUTH_KEYPAIR = WDBundle.message("auth.keypair");

  private JPanel myMainPanel;
  private JBLabel myPasswordLabel;
  private JBCheckBox mySavePasswordCheckBox;
  private JTextField myUsernameField;
  private TextFieldWithBrowseButton myPrivateKeyFileField;
  private JLabel myPassphraseLabel;
  private JPasswordField myPassphraseField;
  private JCheckBox mySavePassphraseCheckbox;
  private JPasswordField myPasswordField;
  private JLabel myPrivateKeyFileLabel;
  private JComboBox myAuthTypeCombo;
  private JTextField myHostField;
  private JTextField myPortField;

  /**
   * Both flags follow whether the password and passphrase fields hold any text, and are set only
   * by the document listeners in the constructor.
   */
  private boolean myPasswordIsSpecified;
  private boolean myPassphraseIsSpecified;

  private DialogWrapper myDialog;
  /**
   * Maps the field keys carried by validation errors to the component that should show the error;
   * see createValidationInfo.
   */
  private Map<String, JComponent> myField2Component;

  public RemoteCredentialsEditor() {
    // Must run first, because every listener below attaches to components that setupUi creates.
    setupUi();
    myPasswordField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(final DocumentEvent e) {
        // Emptying the field clears the flag; non-empty text sets it.
        myPasswordIsSpecified = myPasswordField.getPassword().length != 0;
      }
    });

    myPrivateKeyFileLabel.setLabelFor(myPrivateKeyFileField.getTextField());
    myPrivateKeyFileField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(final DocumentEvent e) {
        // Each edit of the path, typed or chosen with the browse button, reloads the key to decide
        // whether a passphrase is needed.
        updateNeedsPassphrase();
      }
    });
    // Lets the user pick one file and no folders.
    final FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, true, false, false);
    myPrivateKeyFileField.addActionListener(
        new ComponentWithBrowseButton.BrowseFolderActionListener(WDBundle.message("choose.private.key"), "", myPrivateKeyFileField, null, descriptor,
                                       TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));

    myPassphraseField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(final DocumentEvent e) {
        // Clearing the passphrase elsewhere with setText(null) fires this listener, so the flag
        // drops to false along with the text.
        myPassphraseIsSpecified = myPassphraseField.getPassword().length != 0;
      }
    });

    // Password is the initial selection, so a new form starts in password mode.
    myAuthTypeCombo.setModel(new CollectionComboBoxModel(Arrays.asList(AUTH_PASSWORD, AUTH_KEYPAIR), AUTH_PASSWORD));
    myAuthTypeCombo.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        RemoteCredentialsEditor.this.updateOnAuthTypeChange();
        // Moves focus to the secret field of the newly chosen auth type, the password field or the
        // key path.
        final JTextField focus = myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD ? myPasswordField : myPrivateKeyFileField.getTextField();
        IdeFocusManager.findInstanceByComponent(focus).requestFocus(focus, false);
      }
    });
    // Applies the initial password mode to row visibility, since no action event has fired yet.
    updateOnAuthTypeChange();


    myField2Component = new HashMap<>();
    myField2Component.put("HOST", myHostField);
    myField2Component.put("PORT", myPortField);
    myField2Component.put("USERNAME", myUsernameField);
    myField2Component.put("PRIVATE_KEY_FILE", myPrivateKeyFileField);
  }

  /**
   * An empty path enables the passphrase row. For a non-empty path the passphrase stays required
   * unless the file is a readable regular file that JSch loads as an unencrypted key. A missing
   * file, an unreadable file or a JSchException all leave it required. Enabling clears the field
   * only when it was disabled, so a passphrase already typed survives further edits of the path.
   * Disabling always clears the field and unticks the save box, so an unencrypted key never keeps
   * a passphrase.
   */
  private void updateNeedsPassphrase() {
    if (StringUtil.isNotEmpty(myPrivateKeyFileField.getText())) {
      boolean needsPassphrase = true;
      final File file = new File(myPrivateKeyFileField.getText());
      if (file.isFile() && file.canRead()) {
        try {
          final KeyPair keyPair = KeyPair.load(new JSch(), file.getAbsolutePath());
          needsPassphrase = keyPair == null || keyPair.isEncrypted();
        }
        catch (JSchException e) {
          // ignore
        }
      }
      if (needsPassphrase) {
        if (!myPassphraseField.isEnabled()) {
          myPassphraseField.setText(null);
          myPassphraseField.setEnabled(true);
          mySavePassphraseCheckbox.setEnabled(true);
        }
      }
      else {
        myPassphraseField.setText(null);
        myPassphraseField.setEnabled(false);
        mySavePassphraseCheckbox.setSelected(false);
        mySavePassphraseCheckbox.setEnabled(false);
      }
    }
    else {
      myPassphraseField.setEnabled(true);
      mySavePassphraseCheckbox.setEnabled(true);
    }
  }

  private void updateOnAuthTypeChange() {
    if (myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD) {
      myPasswordLabel.setVisible(true);
      myPasswordField.setVisible(true);
      mySavePasswordCheckBox.setVisible(true);

      myPrivateKeyFileLabel.setVisible(false);
      // Clearing the key path fires its listener, and updateNeedsPassphrase then re-enables the
      // passphrase field for the empty path. That matters when the user later switches back to key
      // pair mode.
      myPrivateKeyFileField.setText("");
      // keep the password label as wide as the hidden private key label
      final int width = myPrivateKeyFileLabel.getPreferredSize().width;
      myPasswordLabel.setMinimumSize(new Dimension(width, myPasswordLabel.getMinimumSize().height));

      myPrivateKeyFileField.setVisible(false);
      myPassphraseLabel.setVisible(false);
      myPassphraseField.setText(null);
      myPassphraseField.setVisible(false);
      mySavePassphraseCheckbox.setVisible(false);
      mySavePassphraseCheckbox.setSelected(false);
    }
    else {
      myPasswordLabel.setVisible(false);
      // Clearing the password fires its listener, so isPasswordSpecified turns false once key pair
      // mode is chosen.
      myPasswordField.setText(null);
      myPasswordField.setVisible(false);
      mySavePasswordCheckBox.setSelected(false);
      mySavePasswordCheckBox.setVisible(false);

      myPrivateKeyFileLabel.setVisible(true);
      myPrivateKeyFileField.setVisible(true);
      myPassphraseLabel.setVisible(true);
      myPassphraseField.setVisible(true);
      mySavePassphraseCheckbox.setVisible(true);
      // Re-enables the passphrase row, which a previous unencrypted key may have disabled. The key
      // path is empty at this point, so no key is loaded yet.
      myPassphraseField.setEnabled(true);
      mySavePassphraseCheckbox.setEnabled(true);
    }
    if (myDialog != null) {
      // Rows have just been shown or hidden, so the dialog is resized to fit them.
      myDialog.pack();
    }
  }

  public void setDialog(DialogWrapper dialog) {
    myDialog = dialog;
    // Ties this editor's disposal to the dialog's lifetime.
    Disposer.register(dialog.getDisposable(), this);
  }

  public JComponent getPreferredFocusedComponent() {
    return myHostField;
  }

  private void setAuthTypeCombo(final boolean useKeyPair) {
    if (useKeyPair) {
      myAuthTypeCombo.setSelectedItem(AUTH_KEYPAIR);
    }
    else {
      myAuthTypeCombo.setSelectedItem(AUTH_PASSWORD);
    }
    // Calling it directly makes the row update happen whether or not the selection change fires
    // the combo's action listener.
    updateOnAuthTypeChange();
  }

  public boolean isPassphraseSpecified() {
    return myPassphraseIsSpecified;
  }

  public boolean isPasswordSpecified() {
    return myPasswordIsSpecified;
  }

  @Override
  protected void resetEditorFrom(final MutableRemoteCredentials credentials) {
    resetEditor(credentials);
  }

  /**
   * The auth type is set before any secret is filled in, because updateOnAuthTypeChange clears the
   * fields of the mode it hides and would wipe values loaded earlier. In key pair mode the key
   * file is set before the passphrase, because the key file listener may clear the passphrase
   * field. An anonymous credential leaves the user name field as it was.
   */
  public void resetEditor(RemoteCredentials credentials) {
    myHostField.setText(credentials.getHost());
    myPortField.setText(Integer.toString(credentials.getPort()));
    if (!credentials.isAnonymous()) {
      myUsernameField.setText(credentials.getUserName());
    }
    setAuthTypeCombo(credentials.isUseKeyPair());
    if (credentials.isUseKeyPair()) {
      myPrivateKeyFileField.setText(credentials.getPrivateKeyFile());
      myPassphraseField.setText(credentials.getPassphrase());
      mySavePassphraseCheckbox.setSelected(credentials.isStorePassphrase());
    }
    else {
      myPasswordField.setText(credentials.getPassword());
      mySavePasswordCheckBox.setSelected(credentials.isStorePassword());
    }
  }

  @Override
  protected void applyEditorTo(final MutableRemoteCredentials credentials) throws ConfigurationException {
    credentials.setHost(myHostField.getText());
    final String port = myPortField.getText();
    // An empty or non-digit port, such as "-1" or "22a", or one too large for an int, is stored as 0.
    credentials.setPort(StringUtil.isNotEmpty(port) && port.matches("\\d+") ? StringUtil.parseInt(port, 0) : 0);
    String username = myUsernameField.getText();
    if (username != null) username = username.trim();
    credentials.setUserName(username);
    // The key pair branch nulls the password and its save flag, and the password branch nulls the
    // passphrase, its save flag and the key path. This way only the active method's secrets are
    // applied. An empty secret field is stored as "" rather than null.
    credentials.setUseKeyPair(myAuthTypeCombo.getSelectedItem() == AUTH_KEYPAIR);
    if (credentials.isUseKeyPair()) {
      credentials.setPassword(null);
      credentials.setStorePassword(false);
      credentials.setPassphrase(new String(myPassphraseField.getPassword()));
      credentials.setStorePassphrase(mySavePassphraseCheckbox.isSelected());
      credentials.setPrivateKeyFile(myPrivateKeyFileField.getText());
    }
    else {
      credentials.setPassword(new String(myPasswordField.getPassword()));
      credentials.setStorePassword(mySavePasswordCheckBox.isSelected());
      credentials.setPassphrase(null);
      credentials.setStorePassphrase(false);
      credentials.setPrivateKeyFile(null);
    }
  }

  @NotNull
  protected JComponent createEditor() {
    return myMainPanel;
  }

  public ValidationInfo createValidationInfo(final ErrorMessageAndField firstErrorMessage) {
    final String field = firstErrorMessage.getSecond();
    // A null key, or one other than HOST, PORT, USERNAME or PRIVATE_KEY_FILE, gives the
    // ValidationInfo no component.
    final JComponent component = field == null ? null : myField2Component.get(field);
    return new ValidationInfo(firstErrorMessage.getFirst(), component);
  }

  public void setEnabled(boolean enabled) {
    // Enables or disables every component inside the main panel, not only the panel itself.
    UIUtil.setEnabled(myMainPanel, enabled, true);
  }

  // Builds the form: host/port, user name, auth type, password or key file with passphrase
  private void setupUi() {
    myMainPanel = new JPanel();
    // Seven rows: host with port, user name, auth type, password, key file, passphrase, and a
    // trailing spacer. Only one of the password or key rows is visible at a time.
    myMainPanel.setLayout(new GridLayoutManager(7, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JBLabel hostLabel = new JBLabel();
    hostLabel.setText("Host:");
    hostLabel.setDisplayedMnemonic('H');
    hostLabel.setDisplayedMnemonicIndex(0);
    myMainPanel.add(hostLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JPanel hostPanel = new JPanel();
    hostPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // Host and port share a nested three-column panel, so the port field sits beside the host in
    // row 0.
    myMainPanel.add(hostPanel, new GridConstraints(0, 1, 1, 3, 0, 3, 7, 3, null, null, null));
    myHostField = new JTextField();
    hostPanel.add(myHostField, new GridConstraints(0, 0, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    final JLabel portLabel = new JLabel();
    portLabel.setText("Port:");
    portLabel.setDisplayedMnemonic('P');
    portLabel.setDisplayedMnemonicIndex(0);
    hostPanel.add(portLabel, new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, null, null, null));
    myPortField = new JTextField();
    myPortField.setText("");
    hostPanel.add(myPortField, new GridConstraints(0, 2, 1, 1, 8, 0, 2, 0, null, new Dimension(50, 22), null));
    final JLabel userNameLabel = new JLabel();
    userNameLabel.setText("User name:");
    userNameLabel.setDisplayedMnemonic('U');
    userNameLabel.setDisplayedMnemonicIndex(0);
    myMainPanel.add(userNameLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JLabel authTypeLabel = new JLabel();
    authTypeLabel.setText("Auth type:");
    authTypeLabel.setDisplayedMnemonic('Y');
    authTypeLabel.setDisplayedMnemonicIndex(6);
    myMainPanel.add(authTypeLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    myAuthTypeCombo = new JComboBox<>();
    myMainPanel.add(myAuthTypeCombo, new GridConstraints(2, 1, 1, 2, 8, 1, 2, 0, null, null, null));
    myPasswordLabel = new JBLabel();
    myPasswordLabel.setText("Password:");
    // The password and passphrase labels share mnemonic 'S', and the two save checkboxes share
    // 'V'. Only one of each pair is visible at a time.
    myPasswordLabel.setDisplayedMnemonic('S');
    myPasswordLabel.setDisplayedMnemonicIndex(2);
    myMainPanel.add(myPasswordLabel, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    myPasswordField = new JPasswordField();
    myMainPanel.add(myPasswordField, new GridConstraints(3, 1, 1, 1, 8, 0, 2, 0, null, new Dimension(200, 22), null));
    myMainPanel.add(new Spacer(), new GridConstraints(3, 3, 1, 1, 0, 1, 6, 1, null, null, null));
    myPrivateKeyFileLabel = new JLabel();
    myPrivateKeyFileLabel.setText("Private key file:");
    myPrivateKeyFileLabel.setDisplayedMnemonic('K');
    myPrivateKeyFileLabel.setDisplayedMnemonicIndex(8);
    myMainPanel.add(myPrivateKeyFileLabel, new GridConstraints(4, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    myPrivateKeyFileField = new TextFieldWithBrowseButton();
    myMainPanel.add(myPrivateKeyFileField, new GridConstraints(4, 1, 1, 3, 0, 1, 7, 0, null, null, null));
    myPassphraseLabel = new JLabel();
    myPassphraseLabel.setText("Passphrase:");
    myPassphraseLabel.setDisplayedMnemonic('S');
    myPassphraseLabel.setDisplayedMnemonicIndex(2);
    myMainPanel.add(myPassphraseLabel, new GridConstraints(5, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    myPassphraseField = new JPasswordField();
    myMainPanel.add(myPassphraseField, new GridConstraints(5, 1, 1, 1, 8, 0, 2, 0, null, new Dimension(200, 22), null));
    myUsernameField = new JTextField();
    myMainPanel.add(myUsernameField, new GridConstraints(1, 1, 1, 1, 8, 0, 2, 0, null, new Dimension(200, -1), null));
    mySavePasswordCheckBox = new JBCheckBox();
    mySavePasswordCheckBox.setText("Save password");
    mySavePasswordCheckBox.setMnemonic('V');
    mySavePasswordCheckBox.setDisplayedMnemonicIndex(2);
    myMainPanel.add(mySavePasswordCheckBox, new GridConstraints(3, 2, 1, 1, 8, 0, 0, 0, null, null, null));
    mySavePassphraseCheckbox = new JCheckBox();
    mySavePassphraseCheckbox.setText("Save passphrase");
    mySavePassphraseCheckbox.setMnemonic('V');
    mySavePassphraseCheckbox.setDisplayedMnemonicIndex(2);
    myMainPanel.add(mySavePassphraseCheckbox, new GridConstraints(5, 2, 1, 1, 8, 0, 3, 0, null, null, null));
    // Takes up the leftover height in the last row, so the fields stay together at the top.
    myMainPanel.add(new Spacer(), new GridConstraints(6, 0, 1, 1, 0, 2, 1, 6, null, null, null));
  }

  /**
   * Returns the same panel as createEditor.
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
