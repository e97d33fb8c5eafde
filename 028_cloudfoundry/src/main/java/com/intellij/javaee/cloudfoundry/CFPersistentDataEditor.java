/*
 * Backs the settings form for one cloud server configuration. The constructor builds the Swing
 * form, fills the instance combo from CFInstance.INSTANCES and reacts to each selection. On a
 * selection it picks a per-instance InstanceAdapter that chooses the domain card, enables the
 * register button and shows the port row. resetEditorFrom copies a CFPersistentData into the
 * fields, and applyEditorTo copies them back. registerUser opens a dialog that saves the entered
 * credentials and flags the server model for registration. It then runs the agent's register call
 * under a modal progress and, on success, loads the saved data back into this form.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.cloudfoundry.agent.CFAgentExtension;
import com.intellij.javaee.cloudfoundry.agent.CFInstance;
import com.intellij.javaee.oss.cloud.server.CloudClientLibraryManager;
import com.intellij.javaee.oss.cloud.server.CloudPersistentDataEditorBase;
import com.intellij.javaee.oss.cloud.server.CloudServerModel;
import com.intellij.javaee.oss.util.ServerTaskRunner;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CFPersistentDataEditor extends CloudPersistentDataEditorBase<CFPersistentData> {
  private static final Logger LOG = Logger.getInstance("#" + CFPersistentDataEditor.class.getName());
  private JTextField myUsernameField;
  private JPasswordField myPasswordField;
  /**
   * Raw combo whose items are only the CFInstance values added in the constructor, so
   * getSelectedInstance can cast without checking.
   */
  private JComboBox myCloudInstanceComboBox;
  private JPanel myMainPanel;
  /**
   * Prefix field of the "withoutFixed" card; only MicroOfflineInstanceAdapter reads or writes it.
   */
  private JTextField myCustomDomainTextField;
  private JPanel myCustomDomainPanel;
  private JBLabel myFixedDomainLabel;
  /**
   * Prefix field of the "withFixed" card, shown in front of myFixedDomainLabel; only
   * MicroOnlineInstanceAdapter uses it.
   */
  private JTextField myCustomWithFixedDomainTextField;
  private JPanel myCustomDomainFieldPanel;
  private JButton myRegisterButton;
  private JButton myTestConnectionButton;
  private JBLabel myErrorLabel;
  private JButton myDownloadButton;
  private JTextField myPortField;
  private JBLabel myPortLabel;

  public CFPersistentDataEditor() {
    super(CFIntegration.getInstance());
    $$$setupUI$$$();
    final JComboBox cloudInstanceComboBox = myCloudInstanceComboBox;
    // Items are added before the item listener is attached, so the automatic selection of the
    // first added item does not run onInstanceSelected during construction.
    for (CFInstance instance : CFInstance.INSTANCES) {
      cloudInstanceComboBox.addItem(instance);
    }

    // Only the "withFixed" card holds this label, and that card is shown only for MICRO_ONLINE, so
    // its domain is the one appended.
    myFixedDomainLabel.setText("." + CFInstance.MICRO_ONLINE.getDomain());
    cloudInstanceComboBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // The listener receives both a DESELECTED and a SELECTED event per change; reacting to
        // SELECTED alone runs the update once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          onInstanceSelected();
        }
      }
    });

    myRegisterButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        registerUser();
      }
    });

    initUI();
  }

  @Override
  protected CloudClientLibraryManager getClientLibraryManager() {
    return CFClientLibraryManager.getInstance();
  }

  @Override
  protected CFPersistentData getCheckedSnapshot() throws RuntimeConfigurationException {
    CFPersistentData result = super.getCheckedSnapshot();
    if (result.getCloudInstance().isPortCustomizable()) {
      parsePort();
    }
    return result;
  }

  @Override
  protected CFPersistentData createPersistentData() {
    return new CFPersistentData();
  }

  protected CloudServerModel createServerModel() {
    return new CFServerModel();
  }

  /**
   * A null common model means nothing is opened. Otherwise the dialog stays open on every failure
   * path and closes only after a registration with no recorded error.
   */
  private void registerUser() {
    final CommonModel commonModel = createTaskCommonModel();
    if (commonModel == null) return;

    final CFCredentialsEditor editor = new CFCredentialsEditor();
    final DialogWrapper dialog = new DialogWrapper(null) {
      {
        // DialogWrapper needs init() before show(); it calls createCenterPanel, which can already
        // see the final local editor.
        init();
      }
      @Override
      protected JComponent createCenterPanel() {
        return editor.getMainPanel();
      }

      @Override
      protected void doOKAction() {
        // Credentials go into the persistent data of the task's own common model rather than into
        // this form, and that object is reset into the form only after success.
        final CFPersistentData data = (CFPersistentData)commonModel.getApplicationServer().getPersistentData();
        try {
          editor.saveCredentials(data);
        }
        catch (ConfigurationException ex) {
          // A credentials problem is shown inside the dialog and returning here keeps it open
          // without starting any network work.
          setErrorText(ex.getMessage());
          return;
        }
        ((CFServerModel)commonModel.getServerModel()).setRegistration(true);
        final Ref<String> error = new Ref<String>(null);
        // Runs modally with the title "Registration", can be cancelled and has no project. It
        // returns false on cancel, and then the dialog simply stays open with no message.
        final boolean ok = ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
          public void run() {
            try {
              ServerTaskRunner runner = ServerTaskRunner.create(commonModel);
              // runTask returning false is recorded as a connection failure. A false result from
              // register() inside the task is recorded as a registration failure instead.
              if (!runner.runTask(new Runnable() {
                public void run() {
                  final CFAgentExtension agentExtension = (CFAgentExtension)runner.getAgentExtension();
                  if (!agentExtension.register()) {
                    error.set("Registration error");
                  }
                }
              })) {
                error.set("Cannot connect");
              }
            }
            catch (Exception e) {
              // Any exception is logged only at debug level, and its localized message becomes the
              // text of the error dialog.
              LOG.debug(e);
              error.set(e.getLocalizedMessage());
            }
          }
        }, "Registration", true, null);
        if (!ok) {
          return;
        }

        if (error.isNull()) {
          // Pulls the just-saved credentials into this form before the dialog closes.
          resetEditorFrom(data);
          Messages.showInfoMessage("Registration successful", "Registration");
          super.doOKAction();
        }
        else {
          Messages.showErrorDialog(error.get(), "Registration");
        }
      }
    };
    dialog.show();
  }

  /**
   * The adapter first switches or hides the domain row. The register button follows
   * isRegistrationSupported, and the port label and field are shown together only when
   * isPortCustomizable.
   */
  private void onInstanceSelected() {
    getInstanceAdapter().updateUI();

    final CFInstance selectedInstance = getSelectedInstance();
    myRegisterButton.setEnabled(selectedInstance.isRegistrationSupported());
    final boolean portCustomizable = selectedInstance.isPortCustomizable();
    myPortLabel.setVisible(portCustomizable);
    myPortField.setVisible(portCustomizable);
  }

  private CFInstance getSelectedInstance() {
    return (CFInstance)myCloudInstanceComboBox.getSelectedItem();
  }

  protected JComponent getMainPanel() {
    return myMainPanel;
  }

  protected JBLabel getErrorLabel() {
    return myErrorLabel;
  }

  protected JButton getDownloadButton() {
    return myDownloadButton;
  }

  protected JButton getTestConnectionButton() {
    return myTestConnectionButton;
  }

  protected void disposeEditor() {
  }

  /**
   * The instance is selected first and onInstanceSelected is called explicitly, because
   * setSelectedItem fires no SELECTED event when that item is already selected and the rows would
   * otherwise keep a stale state. The order also matters for the prefix: getInstanceAdapter reads
   * the new selection, so the prefix lands in the field of the right card.
   */
  protected void resetEditorFrom(CFPersistentData data) {
    final CFInstance instance = data.getCloudInstance();
    myCloudInstanceComboBox.setSelectedItem(instance);
    onInstanceSelected();

    myUsernameField.setText(data.USERNAME);
    myPasswordField.setText(data.PASSWORD);
    getInstanceAdapter().setCustomDomainPrefix(data.CUSTOM_DOMAIN_PREFIX);
    myPortField.setText(String.valueOf(data.PORT));

    updateUI();
  }

  /**
   * A port that does not parse is stored as CFPersistentData.DEFAULT_PORT, for example "abc"
   * becomes DEFAULT_PORT, so this method never fails. Reporting the bad input is left to
   * getCheckedSnapshot. For instances using DefaultInstanceAdapter the stored prefix is always "".
   */
  protected void applyEditorTo(CFPersistentData data) {
    data.CLOUD_INSTANCE_ID = getSelectedInstance().getId();
    data.USERNAME = myUsernameField.getText();
    data.PASSWORD = new String(myPasswordField.getPassword());
    data.CUSTOM_DOMAIN_PREFIX = getInstanceAdapter().getCustomDomainPrefix();
    int port;
    try {
      port = parsePort();
    }
    catch (ConfigurationException e) {
      port = CFPersistentData.DEFAULT_PORT;
    }
    data.PORT = port;
  }

  /**
   * Only the numeric format is checked: "8080" gives 8080, while " 8080" with a space fails
   * because Integer.parseInt does not trim.
   */
  private int parsePort() throws RuntimeConfigurationException {
    try {
      return Integer.parseInt(myPortField.getText());
    }
    catch (NumberFormatException e) {
      throw new RuntimeConfigurationException("Invalid port number");
    }
  }

  /**
   * A new stateless adapter is built on each call from the current selection, matched by identity
   * against the two instance constants; every other instance gets the default adapter.
   */
  private InstanceAdapter getInstanceAdapter() {
    final CFInstance selectedInstance = getSelectedInstance();
    if (selectedInstance == CFInstance.MICRO_ONLINE) {
      return new MicroOnlineInstanceAdapter();
    }
    else if (selectedInstance == CFInstance.MICRO_OFFLINE) {
      return new MicroOfflineInstanceAdapter();
    }
    else {
      return new DefaultInstanceAdapter();
    }
  }

  /**
   * cardName must be one of the two names registered on myCustomDomainFieldPanel in $$$setupUI$$$.
   * The outer panel is made visible again because DefaultInstanceAdapter hides it.
   */
  private void showCustomDomainPanel(String cardName) {
    ((CardLayout)myCustomDomainFieldPanel.getLayout()).show(myCustomDomainFieldPanel, cardName);
    myCustomDomainPanel.setVisible(true);
  }

  // Builds the form layout and binds the components to the fields
  private void $$$setupUI$$$() {
    // The main grid has 8 rows and 2 columns. Row 0 holds the instance, row 1 the domain panel,
    // row 2 the port, row 3 the username and row 4 the password. Row 5 holds the buttons, row 6
    // the error label and row 7 a spacer.
    JPanel panel = new JPanel();
    myMainPanel = panel;
    panel.setLayout(new GridLayoutManager(8, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    JTextField usernameField = new JTextField();
    myUsernameField = usernameField;
    panel.add(usernameField, new GridConstraints(3, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(150, -1), null));
    JPasswordField passwordField = new JPasswordField();
    myPasswordField = passwordField;
    panel.add(passwordField, new GridConstraints(4, 1, 1, 1, 8, 1, 0, 0, null, new Dimension(150, -1), null));
    panel.add(new Spacer(), new GridConstraints(7, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    JComboBox instanceComboBox = new JComboBox<>();
    myCloudInstanceComboBox = instanceComboBox;
    instanceComboBox.setEditable(false);
    instanceComboBox.setModel(new DefaultComboBoxModel<>());
    panel.add(instanceComboBox, new GridConstraints(0, 1, 1, 1, 8, 1, 2, 0, null, null, null));
    JPanel customDomainPanel = new JPanel();
    myCustomDomainPanel = customDomainPanel;
    customDomainPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(customDomainPanel, new GridConstraints(1, 0, 1, 2, 0, 3, 3, 3, null, null, null, 0, true));
    JLabel domainLabel = new JBLabel();
    domainLabel.setText("Domain name:");
    customDomainPanel.add(domainLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JPanel customDomainFieldPanel = new JPanel();
    myCustomDomainFieldPanel = customDomainFieldPanel;
    // The CardLayout holds the two cards "withoutFixed" and "withFixed", the names the adapters
    // pass to showCustomDomainPanel.
    customDomainFieldPanel.setLayout(new CardLayout(0, 0));
    customDomainPanel.add(customDomainFieldPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, null, null, null));
    Container withoutFixedPanel = new JPanel();
    withoutFixedPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    customDomainFieldPanel.add(withoutFixedPanel, "withoutFixed");
    JTextField customDomainTextField = new JTextField();
    myCustomDomainTextField = customDomainTextField;
    withoutFixedPanel.add(customDomainTextField, new GridConstraints(0, 0, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    Container withFixedPanel = new JPanel();
    withFixedPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    customDomainFieldPanel.add(withFixedPanel, "withFixed");
    JTextField customWithFixedDomainTextField = new JTextField();
    myCustomWithFixedDomainTextField = customWithFixedDomainTextField;
    withFixedPanel.add(customWithFixedDomainTextField, new GridConstraints(0, 0, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    JBLabel fixedDomainLabel = new JBLabel();
    myFixedDomainLabel = fixedDomainLabel;
    fixedDomainLabel.setIconTextGap(4);
    // Left empty here; the constructor fills in the fixed domain once the form is built.
    fixedDomainLabel.setText("");
    withFixedPanel.add(fixedDomainLabel, new GridConstraints(0, 1, 1, 1, 0, 1, 0, 0, null, null, null));
    JLabel instanceLabel = new JBLabel();
    instanceLabel.setText("Cloud instance:");
    panel.add(instanceLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JLabel usernameLabel = new JBLabel();
    usernameLabel.setText("Username (email):");
    panel.add(usernameLabel, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JLabel passwordLabel = new JBLabel();
    passwordLabel.setText("Password:");
    panel.add(passwordLabel, new GridConstraints(4, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    Container buttonsPanel = new JPanel();
    // Four columns: a spacer in column 0, then Test connection, Register and Download in columns 1
    // to 3, whatever order they are added in.
    buttonsPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(buttonsPanel, new GridConstraints(5, 0, 1, 2, 0, 3, 3, 3, null, null, null));
    buttonsPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, 0, 1, 6, 1, null, null, null));
    JButton registerButton = new JButton();
    myRegisterButton = registerButton;
    registerButton.setText("Register new user");
    buttonsPanel.add(registerButton, new GridConstraints(0, 2, 1, 1, 0, 1, 3, 0, null, null, null));
    JButton testConnectionButton = new JButton();
    myTestConnectionButton = testConnectionButton;
    testConnectionButton.setText("Test connection");
    buttonsPanel.add(testConnectionButton, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 0, null, null, null));
    JButton downloadButton = new JButton();
    myDownloadButton = downloadButton;
    downloadButton.setText("Download client libraries");
    buttonsPanel.add(downloadButton, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 0, null, null, null));
    JBLabel errorLabel = new JBLabel();
    myErrorLabel = errorLabel;
    errorLabel.setText("---");
    panel.add(errorLabel, new GridConstraints(6, 0, 1, 2, 0, 1, 0, 0, null, null, null));
    JBLabel portLabel = new JBLabel();
    myPortLabel = portLabel;
    portLabel.setText("Port:");
    panel.add(portLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JTextField portField = new JTextField();
    myPortField = portField;
    panel.add(portField, new GridConstraints(2, 1, 1, 1, 8, 0, 4, 0, null, new Dimension(150, -1), null));
    // Linking each label to its component lets assistive tools and mnemonics move to the right
    // field.
    instanceLabel.setLabelFor(instanceComboBox);
    usernameLabel.setLabelFor(usernameField);
    passwordLabel.setLabelFor(passwordField);
    portLabel.setLabelFor(portField);
  }

  /**
   * Returns the same panel as getMainPanel.
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  /**
   * Per-instance strategy that decides how the domain row looks and which text field, if any,
   * holds the custom domain prefix.
   */
  private interface InstanceAdapter {
    void updateUI();
    String getCustomDomainPrefix();
    void setCustomDomainPrefix(String customDomainPrefix);
  }

  /**
   * A free-form domain field with no fixed suffix.
   */
  private class MicroOfflineInstanceAdapter implements InstanceAdapter {
    public void updateUI() {
      showCustomDomainPanel("withoutFixed");
    }

    public String getCustomDomainPrefix() {
      return myCustomDomainTextField.getText();
    }

    public void setCustomDomainPrefix(String customDomainPrefix) {
      myCustomDomainTextField.setText(customDomainPrefix);
    }
  }

  /**
   * Hides the domain row; the prefix is always read as "" and writes are ignored, so any stored
   * prefix is dropped on the next apply.
   */
  private class DefaultInstanceAdapter implements InstanceAdapter {
    public void updateUI() {
      myCustomDomainPanel.setVisible(false);
    }

    public String getCustomDomainPrefix() {
      return "";
    }

    public void setCustomDomainPrefix(String customDomainPrefix) {
    }
  }

  /**
   * A prefix field followed by the fixed ".domain" label set in the constructor.
   */
  private class MicroOnlineInstanceAdapter implements InstanceAdapter {
    public void updateUI() {
      showCustomDomainPanel("withFixed");
    }

    public String getCustomDomainPrefix() {
      return myCustomWithFixedDomainTextField.getText();
    }

    public void setCustomDomainPrefix(String customDomainPrefix) {
      myCustomWithFixedDomainTextField.setText(customDomainPrefix);
    }
  }
}
