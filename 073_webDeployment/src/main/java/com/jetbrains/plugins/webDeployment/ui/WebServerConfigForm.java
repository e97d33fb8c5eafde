/*
 * Drives the settings panel for one deployment server: access type, host and port, root path,
 * login by password or key pair, mounted folder and site URL. The constructor wires the listeners,
 * and any user edit inside the panel reaches fireChanged, which revalidates through updateUi and
 * updateWarning and hands listeners a snapshot built by getCurrentState. reset copies myItem into
 * the fields, applyTo copies the fields back into a config and can write credentials to
 * PasswordSafe, and isModified compares the two sides. While myMuted is set, the form fills its
 * own fields without firing change events or syncing the URL to the host. Credentials are cached
 * in two fields so that the password store is not read on every check.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.Credentials;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.credentialStore.PasswordSafeSettings;
import com.intellij.credentialStore.PasswordSafeSettingsListener;
import com.intellij.credentialStore.ProviderType;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.DataManager;
import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.HoverHyperlinkLabel;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.ui.UserActivityListener;
import com.intellij.ui.UserActivityWatcher;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.util.ArrayUtil;
import com.intellij.util.EventDispatcher;
import com.intellij.util.SystemProperties;
import com.intellij.util.UriUtil;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.auth.AuthHelper;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebServerConfigForm implements UnnamedConfigurable, Iconable {
  private static final Logger LOG = Logger.getInstance(WebServerConfigForm.class.getName());
  /**
   * Time budget in milliseconds for ordinary revalidation, passed to validateSlow and to
   * getNonBlockingWarnings; the revalidate link passes -1 instead of this value.
   */
  private static final long VALIDATE_TIMEOUT = 200L;
  /**
   * Limit on how long updateNeedsPassphrase waits for the key file check; on timeout the
   * passphrase is treated as needed.
   */
  private static final long CHECK_PASSPHRASE_TIMEOUT_MS = 100L;
  /**
   * The auth type combo holds these two exact String instances, and the code compares selections
   * with ==, so the combo model must be built from these constants.
   */
  private static final String AUTH_PASSWORD = WDBundle.message("auth.password");
  private static final String AUTH_KEYPAIR = WDBundle.message("auth.keypair");
  private JPanel myContentPane;
  private JTextField myHostField;
  private JTextField myPortField;
  private JTextField myUsernameField;
  private JPasswordField myPasswordField;
  private JCheckBox mySavePasswordCheckBox;
  private JLabel myMessageLabel;
  private JButton myTestConnectionButton;
  private JCheckBox myAnonymousCheckBox;
  private JTextField myUrlField;
  private JLabel myPasswordLabel;
  private TextFieldWithBrowseButton myPrivateKeyFileField;
  private JLabel myPrivateKeyFileLabel;
  private JPasswordField myPassphraseField;
  private JLabel myPassphraseLabel;
  private JComboBox myAuthTypeCombo;
  private JLabel myAuthTypeLabel;
  private JCheckBox mySavePassphraseCheckbox;
  private JComboBox myAccessTypeCombo;
  private JButton myAdvancedOptionsButton;
  private JLabel myHostLabel;
  private JLabel myRootFolderLabel;
  private TextFieldWithBrowseButton.NoPathCompletion myRootFolderField;
  private JButton myAutodetectButton;
  private JButton myOpenUrlButton;
  private TextFieldWithBrowseButton myMountedFolderField;
  private JLabel myMountedFolderLabel;
  private JLabel myPortLabel;
  private JLabel myUsernameLabel;
  private JPanel mySpacer1;
  private JPanel mySpacer2;
  private JLabel myAccessTypeLabel;
  private JPanel myUploadPanel;
  private JPanel mySpacer3;
  private HoverHyperlinkLabel myFixLink;
  private JLabel myAccessTypeDescriptionLabel;
  private JRadioButton myExplicitFTPSRadioButton;
  private JRadioButton myImplicitFTPSRadioButton;
  private JPanel mySpacer4;
  private JBCheckBox myProjectLevelCheckBox;
  /**
   * Set when a time-bounded validation times out. While it is true, updateWarning(false) returns
   * null at once, so the old warning and the revalidate link stay up until reset, a new mounted
   * folder choice, or a completed validation clears it.
   */
  private boolean mySlowValidationTimedOut;
  /**
   * The config being edited: reset reads from it, apply writes to it, and getCurrentState clones
   * it.
   */
  private WebServerConfig myItem;

  /**
   * Credentials as last read from the password store. isModified() compares the fields against
   * these, so the store is read once per item and after each apply, not on every check.
   */
  private Credentials credentialsFromKeychain;
  /**
   * Cache behind getCredentials. When null it is filled from the store; applyTo replaces it with
   * what the form holds, and setItem and reset clear it.
   */
  private Credentials credentials;
  /**
   * Notifies Listener instances with the state that updateUi computed after each unmuted change.
   */
  private final EventDispatcher<Listener> myEventDispatcher = EventDispatcher.create(Listener.class);
  /**
   * Fires only when the access type combo settles on a type that differs from
   * myPreviousAccessType.
   */
  private final EventDispatcher<AccessTypeChangeListener> myAccessTypeEventDispatcher = EventDispatcher.create(AccessTypeChangeListener.class);
  /**
   * Working copy of the advanced options. reset fills it with a clone of the stored options and
   * applyTo stores a clone of it, so the dialog is given this copy and not the config's own
   * object.
   */
  private AdvancedOptionsConfig myAdvancedOptions = new AdvancedOptionsConfig();
  /**
   * Last type seen by the access type listener. It lets that listener skip repeat events, and it
   * lets updateOnAccessTypeChange tell whether the root field still holds the old type's default.
   */
  private AccessType myPreviousAccessType;
  /**
   * A path that must not lie inside the mounted folder; updateWarning reports an error if it does.
   */
  private String myForbiddenChildPath;
  private String myPreviousHostValue;
  /**
   * True while the form fills its own fields (reset, updatePassword). It blocks fireChanged and
   * the host-to-URL sync, and each setter clears it in a finally block so that an exception cannot
   * leave the form muted.
   */
  private boolean myMuted;
  /**
   * Parent of the message bus connection; disposeUIResources disposes it, which ends the
   * PasswordSafe settings subscription.
   */
  private Disposable myDisposable = Disposer.newDisposable(getClass().getName());

  /**
   * Shows each access type with its title and icon; a null value keeps the wrapper's default
   * rendering.
   */
  public static class AccessTypeComboRenderer extends ListCellRendererWrapper<AccessType> {
    @Override
    public void customize(JList list, AccessType value, int index, boolean selected, boolean hasFocus) {
      if (value != null) {
        setText(value.getTitle());
        setIcon(value.getIcon());
      }
    }
  }

  public interface Listener extends EventListener {
    void changed(WebServerConfig currentState);
  }


  public interface AccessTypeChangeListener extends EventListener {
    void changed();
  }


  public WebServerConfigForm(WebServerConfig item, Project project) {
    // Every component field is created here, so this call has to come before any line below that
    // touches a component.
    $$$setupUI$$$();
    myItem = item;
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
    // The project-level choice is offered only for a real, non-default project.
    myProjectLevelCheckBox.setVisible(project != null && !project.isDefault());

    // With no arguments this fills the combo with every access type. It runs before the action
    // listener is attached, so the first fill fires no access type event.
    updateAccessTypes();
    myAccessTypeCombo.addActionListener(
      e -> {
        final AccessType newAccessType = (AccessType)myAccessTypeCombo.getSelectedItem();
        // Repeat events for the same type are ignored, so the visibility is not recomputed and
        // access type listeners are not notified twice.
        if (newAccessType == myPreviousAccessType) return;

        updateOnAccessTypeChange();
        // This is updated only after updateOnAccessTypeChange, because that method compares the
        // root field with the previous type's default root folder.
        myPreviousAccessType = newAccessType;
        myAccessTypeEventDispatcher.getMulticaster().changed();
      });

    myAccessTypeCombo.setRenderer(new AccessTypeComboRenderer());

    myAnonymousCheckBox.addActionListener(e -> updateOnAnonymousChange());

    // Any user edit in the panel's components triggers fireChanged, which revalidates and notifies
    // listeners.
    UserActivityWatcher watcher = new UserActivityWatcher();
    watcher.register(myContentPane);
    watcher.addUserActivityListener(new UserActivityListener() {
      public void stateChanged() {
        fireChanged();
      }
    });

    // The dialog title names the access type currently selected in the form, which may differ from
    // the stored item.
    myTestConnectionButton.addActionListener(e -> {
      final String title = WDBundle.message("test.connection", getCurrentState().getFileTransferConfig().getAccessType().getTitle());
      testConnection(title, false, project);
    });

    myPrivateKeyFileLabel.setLabelFor(myPrivateKeyFileField.getTextField());
    // The passphrase need is checked again on every change of the key path text, including the
    // setText calls made by reset and updateOnAuthTypeChange.
    myPrivateKeyFileField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        updateNeedsPassphrase();
      }
    });

    myPrivateKeyFileField.addActionListener(createBrowseListenerForPrivateKey(myPrivateKeyFileField));

    // The model holds the two constants, with password auth selected to start.
    myAuthTypeCombo.setModel(new CollectionComboBoxModel(Arrays.asList(AUTH_PASSWORD, AUTH_KEYPAIR), AUTH_PASSWORD));

    myAuthTypeCombo.addActionListener(e -> {
      updateOnAuthTypeChange();
      if (!myAnonymousCheckBox.isSelected()) {
        // Focus moves to the input the chosen auth type needs: the password field, or the key
        // file's text field.
        JTextField focus = myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD ? myPasswordField : myPrivateKeyFileField.getTextField();
        IdeFocusManager.findInstanceByComponent(focus).requestFocus(focus, false);
      }
    });

    myAdvancedOptionsButton.addActionListener(e -> {
      final AdvancedOptionsDialog d = new AdvancedOptionsDialog(myContentPane, myAdvancedOptions,
                                                                (AccessType)myAccessTypeCombo.getSelectedItem());
      d.show();
    });

    myRootFolderLabel.setLabelFor(myRootFolderField.getTextField());
    // Browses the remote server from the form's current, unsaved state. The dialog is parented to
    // the project found in the field's data context, or to the field itself when there is none.
    myRootFolderField.addActionListener(e -> {
      final WebServerConfig server = getCurrentState();
      final String title = WDBundle.message("choose.root.path", server.getName(), server.getFileTransferConfig().getHost());
      final WebServerConfig.RemotePath initialPath = new WebServerConfig.RemotePath(myRootFolderField.getText());
      final ServerBrowserDialog d;
      final Project project1 = CommonDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(myRootFolderField));
      if (project1 != null) {
        d = new ServerBrowserDialog(project1, server, title, true, FileTransferConfig.Origin.ForceRoot, initialPath);
      }
      else {
        d = new ServerBrowserDialog(myRootFolderField, server, title, true, FileTransferConfig.Origin.ForceRoot, initialPath);
      }

      d.show();
      // Runs whether or not the dialog was accepted: it reloads the password or passphrase stored
      // for this server into the form while muted.
      updatePassword(server);
      if (d.isOK()) {
        final WebServerConfig.RemotePath path = d.getPath();
        if (path != null) {
          myRootFolderField.setText(path.path);
        }
      }
    });

    myAutodetectButton.addActionListener(e -> {
      // With detectHomePath true, no success message is shown. A null result (failure, cancel or
      // missing auth) leaves the root field as it was.
      String homePath = testConnection(WDBundle.message("autodetect.root.path"), true, project);
      if (homePath != null) {
        myRootFolderField.setText(homePath);
      }
    });

    myOpenUrlButton.addActionListener(e -> BrowserUtil.browse(myUrlField.getText()));

    // The chooser picks exactly one folder; files cannot be selected.
    myMountedFolderField.addBrowseFolderListener(new BrowseMountedFolderActionListener(
      new FileChooserDescriptor(false, true, false, true, false, false), null) {
      @Override
      protected void onFileChosen(@NotNull final VirtualFile chosenFile) {
        super.onFileChosen(chosenFile);
        // A freshly chosen folder clears the timed-out state, so the next change runs the bounded
        // validation again.
        mySlowValidationTimedOut = false;
      }
    });

    myHostField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        final String url = StringUtil.trimStart(StringUtil.notNullize(myUrlField.getText()), "http://");
        final String newHost = myHostField.getText();
        if (!myMuted && Comparing.equal(url, myPreviousHostValue)) {
          final String urlFieldContent;
          if (!newHost.startsWith("http://") && !newHost.startsWith("https://")) {
            urlFieldContent = "http://" + newHost;
          }
          else {
            urlFieldContent = newHost;
          }
          myUrlField.setText(urlFieldContent);
        } 
        // This is recorded even while muted, so the comparison on the next user edit uses the text
        // the form itself set.
        myPreviousHostValue = newHost;
      }
    });

    getFixLink().addHyperlinkListener(new HyperlinkListener() {
      @Override
      public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          // Runs the full validation with no time limit under a modal progress that cannot be
          // cancelled. That runs off the dispatch thread, so updateWarning posts its label update
          // with invokeLater.
          ProgressManager.getInstance().runProcessWithProgressSynchronously(() -> {
            ProgressManager.getInstance().getProgressIndicator().setIndeterminate(true);
            updateWarning(true);
          }, WDBundle.message("validating.server"), false, null, myContentPane);
        }
      }
    });

    ButtonGroup sftpButtonGroup = new ButtonGroup();
    sftpButtonGroup.add(myExplicitFTPSRadioButton);
    sftpButtonGroup.add(myImplicitFTPSRadioButton);

    // When PasswordSafe keeps passwords in memory only, both save checkboxes are hidden and the
    // item's transfer config is told the store cannot persist them.
    boolean showSaveCheckboxed = showSaveCheckboxed();
    mySavePasswordCheckBox.setVisible(showSaveCheckboxed);
    mySavePassphraseCheckbox.setVisible(showSaveCheckboxed);

    if (!showSaveCheckboxed) {
      FileTransferConfig config = myItem.getFileTransferConfig();
      config.updateOnPasswordStoreImpossible();
    }

    // The subscription is tied to myDisposable and lasts until disposeUIResources.
    ApplicationManager.getApplication().getMessageBus().connect(myDisposable)
                      .subscribe(PasswordSafeSettings.TOPIC, new PasswordSafeSettingsListener() {
                        @Override
                        public void typeChanged(@NotNull ProviderType oldValue, @NotNull ProviderType newValue) {
                          if (oldValue == newValue) {
                            return;
                          }

                          // The save checkbox visibility is recomputed for the new provider. Under
                          // KEYCHAIN, FTP and FTPS show the password box, and SFTP shows the box
                          // that matches its auth type. Other access types, and every other
                          // provider, show neither. A hidden box is also unchecked.
                          boolean passwordVisible, keychainOnly;
                          if (newValue == ProviderType.KEYCHAIN) {
                            AccessType accessType = (AccessType)myAccessTypeCombo.getSelectedItem();
                            if (accessType == AccessType.FTP || accessType == AccessType.FTPS) {
                              passwordVisible = true;
                              keychainOnly = false;
                            }
                            else if (accessType == AccessType.SFTP) {
                              Object selectedItem = myAuthTypeCombo.getSelectedItem();
                              passwordVisible = selectedItem == AUTH_PASSWORD;
                              keychainOnly = selectedItem == AUTH_KEYPAIR;
                            }
                            else {
                              passwordVisible = keychainOnly = false;
                            }
                          }
                          else {
                            passwordVisible = keychainOnly = false;
                          }

                          mySavePasswordCheckBox.setVisible(passwordVisible);
                          if (!passwordVisible) {
                            mySavePasswordCheckBox.setSelected(false);
                          }

                          mySavePassphraseCheckbox.setVisible(keychainOnly);
                          if (!keychainOnly) {
                            mySavePassphraseCheckbox.setSelected(false);
                          }
                        }

                        @Override
                        public void credentialStoreCleared() {
                          myUsernameField.setText(null);
                          myPassphraseField.setText(null);
                          mySavePassphraseCheckbox.setSelected(false);
                          myPasswordField.setText(null);
                          mySavePasswordCheckBox.setSelected(false);
                          myItem.getFileTransferConfig().passwordStoreCleared();
                        }
                      });
  }

  /**
   * Asked fresh on each call, so later visibility updates follow the current PasswordSafe mode.
   */
  private static boolean showSaveCheckboxed() {
    return !PasswordSafe.getInstance().isMemoryOnly();
  }

  /**
   * Builds a single-file chooser for the key field that shows hidden and ignored files. It touches
   * no form state, so it is static.
   */
  @NotNull
  public static ComponentWithBrowseButton.BrowseFolderActionListener<JTextField> createBrowseListenerForPrivateKey(
    @NotNull TextFieldWithBrowseButton privateKeyFileField) {
    // Arguments: files yes, folders no, jars no, jars as files yes, jar contents yes, multiple no.
    final FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, true, true, false);
    descriptor.setHideIgnored(false);
    descriptor.withShowHiddenFiles(true);
    final ComponentWithBrowseButton.BrowseFolderActionListener listener =
      new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(WDBundle.message("choose.private.key"), "",
                                                                           privateKeyFileField, null, descriptor,
                                                                           TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT) {
        @Override
        @Nullable
        protected VirtualFile getInitialFile() {
          // Starts from the file named in the field when it resolves, otherwise from ~/.ssh,
          // otherwise from the chooser's own default.
          final VirtualFile initial = super.getInitialFile();
          if (initial != null) {
            return initial;
          }
          else {
            return getSshHome();
          }
        }

        @Nullable
        private VirtualFile getSshHome() {
          String userHome = SystemProperties.getUserHome();
          if (userHome == null) {
            return null;
          }
          // The folder is used only if it exists on disk.
          File file = new File(userHome, ".ssh");

          if (!file.exists()) {
            return null;
          }
          return LocalFileSystem.getInstance().findFileByIoFile(file);
        }
      };
    return listener;
  }

  /**
   * Loads the stored credentials for the given server and writes the password into the passphrase
   * field for SFTP with a key pair, or into the password field for other protocol-based types.
   * Non-protocol types are left untouched, and so is the user name. It runs muted, so no change
   * event or URL sync follows.
   */
  public void updatePassword(@NotNull WebServerConfig server) {
    myMuted = true;
    try {
      final Credentials credentials = WebDeploymentCredentialHelper.getCredentials(server);
      String password = credentials == null ? null : credentials.getPasswordAsString();
      if (server.getFileTransferConfig().getAccessType() == AccessType.SFTP && server.getFileTransferConfig().isUseKeyPair()) {
        myPassphraseField.setText(password);
      }
      else if (server.getFileTransferConfig().getAccessType().isProtocolBased()) {
        myPasswordField.setText(password);
      }
    }
    finally {
      myMuted = false;
    }
  }

  public void fireChanged() {
    // Muted calls do nothing. Otherwise the warning and button states are refreshed, and listeners
    // receive the same config that the refresh validated.
    if (!myMuted) {
      WebServerConfig effective = updateUi();
      myEventDispatcher.getMulticaster().changed(effective);
    }
  }

  /**
   * With no arguments, every access type is offered. Otherwise the enum values are kept in enum
   * order, not argument order, if they appear among the arguments, and the first one kept is
   * selected. The combo and its label are hidden when only one choice remains.
   */
  public void updateAccessTypes(AccessType... accessTypes) {
    final ComboBoxModel comboModel;
    if (accessTypes.length == 0) {
      comboModel = new EnumComboBoxModel(AccessType.class);
    }
    else {
      List<AccessType> types = new ArrayList<>();
      for (AccessType accessType : AccessType.values()) {
        if (ArrayUtil.contains(accessType, accessTypes)) {
          types.add(accessType);
        }
      }
      comboModel = new CollectionComboBoxModel(types, types.get(0));
    }
    myAccessTypeCombo.setVisible(comboModel.getSize() > 1);
    myAccessTypeLabel.setVisible(comboModel.getSize() > 1);
    myAccessTypeCombo.setModel(comboModel);
    // The visibility is refreshed for the new model's selection, and then the auth rows for
    // protocol types.
    updateOnAccessTypeChange();
    updateOnAuthTypeChange();
  }

  public void setItem(WebServerConfig item) {
    myItem = item;
    // Dropping the cached credentials makes reset read the new item's credentials from the store.
    credentials = null;
    reset();
  }

  /**
   * @return root path for valid hosts
   */
  @Nullable
  private String testConnection(String title, boolean detectHomePath, Project project) {
    WebServerConfig serverConfig = getCurrentState();
    if (!AuthHelper.ensureAuthSpecified(project, serverConfig, myContentPane)) {
      return null;
    }

    FileTransferConfig fileTransferConfig = serverConfig.getFileTransferConfig();
    try {
      final String homePath = PublishUtils.testConnection(serverConfig, myContentPane, title, false);
      if (!detectHomePath) {
        Messages.showInfoMessage(WDBundle.message("connection.to.successful", fileTransferConfig.getHost()), title);
      }
      Credentials credentials = WebDeploymentCredentialHelper.getCredentials(serverConfig);
      String password = credentials == null ? null : credentials.getPasswordAsString();
      // The save box is checked when nothing is stored or a non-empty password is stored. Example:
      // a stored entry with an empty password leaves it unchecked.
      boolean isStorePassword = credentials == null || !StringUtil.isEmpty(password);
      if (fileTransferConfig.getAccessType() == AccessType.SFTP && fileTransferConfig.isUseKeyPair()) {
        myPassphraseField.setText(password);
        mySavePassphraseCheckbox.setSelected(isStorePassword);
      }
      else {
        myPasswordField.setText(password);
        mySavePasswordCheckBox.setSelected(isStorePassword);
      }

      return homePath;
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      Messages.showErrorDialog(WDBundle.message("connection.to.failed", fileTransferConfig.getHost(),
                                                StringUtil.capitalize(PublishUtils.getMessage(e, false))), title);
      return null;
    }
    catch (ProcessCanceledException e) {
      return null;
    }
  }

  /**
   * For an empty key path, the password field and its save box are re-enabled unless the login is
   * anonymous, and the passphrase is not touched. For a given path, the key is inspected within
   * CHECK_PASSPHRASE_TIMEOUT_MS. If a passphrase is needed, a disabled passphrase field is cleared
   * and enabled, while an enabled one keeps what was typed. If none is needed, the field and its
   * save box are cleared and disabled.
   */
  private void updateNeedsPassphrase() {
    final String privateKeyPath = myPrivateKeyFileField.getText();
    if (StringUtil.isEmpty(privateKeyPath)) {
      boolean isAnonymous = myAnonymousCheckBox.isSelected();
      myPasswordField.setEnabled(!isAnonymous);
      mySavePasswordCheckBox.setEnabled(!isAnonymous);
      return;
    }

    boolean needsPassphrase;
    try {
      needsPassphrase = Util.runWithTimeout(CHECK_PASSPHRASE_TIMEOUT_MS, () -> needsKeyPassphrase(privateKeyPath));
    }
    catch (TimeoutException e) {
      LOG.warn("Failed to check key for passphrase: " + privateKeyPath);
      // A timeout counts as needing a passphrase, so the field stays usable.
      needsPassphrase = true;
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

  /**
   * Returns false only when the path is a readable regular file that JSch loads as an unencrypted
   * key. A missing file, a null key pair or a JSchException all leave the default of true.
   */
  private static boolean needsKeyPassphrase(@NotNull String privateKeyPath) {
    boolean needsPassphrase = true;
    final File file = new File(privateKeyPath);
    if (file.isFile() && file.canRead()) {
      try {
        final KeyPair keyPair = KeyPair.load(new JSch(), file.getAbsolutePath());
        needsPassphrase = keyPair == null || keyPair.isEncrypted();
      }
      catch (JSchException e) {
      }
    }
    return needsPassphrase;
  }

  /**
   * Non-protocol types have no auth rows, so they return at once. Password mode shows the password
   * row and clears and hides the key file and passphrase. Key pair mode clears and hides the
   * password and shows and enables the key and passphrase rows. Clearing the key path fires the
   * document listener, which runs updateNeedsPassphrase.
   */
  private void updateOnAuthTypeChange() {
    if (!((AccessType)myAccessTypeCombo.getSelectedItem()).isProtocolBased()) {
      return;
    }
    if (myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD) {
      myPasswordLabel.setVisible(true);
      myPasswordField.setVisible(true);
      mySavePasswordCheckBox.setVisible(showSaveCheckboxed());
      myPrivateKeyFileLabel.setVisible(false);
      myPrivateKeyFileField.setText(null);
      // The password label is kept at least as wide as the key file label.
      int width = myPrivateKeyFileLabel.getPreferredSize().width;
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
      myPasswordField.setText(null);
      myPasswordField.setVisible(false);
      mySavePasswordCheckBox.setSelected(false);
      mySavePasswordCheckBox.setVisible(false);
      myPrivateKeyFileLabel.setVisible(true);
      myPrivateKeyFileField.setVisible(true);
      myPassphraseLabel.setVisible(true);
      myPassphraseField.setVisible(true);

      mySavePassphraseCheckbox.setVisible(showSaveCheckboxed());


      // Both are enabled here; a later updateNeedsPassphrase may disable them again if the key
      // turns out to be unencrypted.
      myPassphraseField.setEnabled(true);
      mySavePassphraseCheckbox.setEnabled(true);
    }
  }

  /**
   * Enables or disables every login input. Anonymous login sets the user name to "anonymous",
   * clears both secrets, unchecks the save boxes and forces password auth. Turning it off clears
   * the user name, even one the user typed, and focuses that field.
   */
  private void updateOnAnonymousChange() {
    final boolean isAnonymous = myAnonymousCheckBox.isSelected();
    myUsernameField.setEnabled(!isAnonymous);
    myPasswordField.setEnabled(!isAnonymous);
    myPassphraseField.setEnabled(!isAnonymous);

    myPrivateKeyFileField.setEnabled(!isAnonymous);

    mySavePasswordCheckBox.setEnabled(!isAnonymous);
    mySavePassphraseCheckbox.setEnabled(!isAnonymous);
    myAuthTypeCombo.setEnabled(!isAnonymous);
    if (isAnonymous) {
      myUsernameField.setText("anonymous");
      myPasswordField.setText(null);
      mySavePasswordCheckBox.setSelected(false);
      myPrivateKeyFileField.setText(null);
      myPassphraseField.setText(null);
      mySavePassphraseCheckbox.setSelected(false);
      myAuthTypeCombo.setSelectedItem(AUTH_PASSWORD);
    }
    else {
      myUsernameField.setText(null);
      IdeFocusManager.findInstanceByComponent(myContentPane).requestFocus(myUsernameField, false);
    }
  }


  /**
   * First applies the settings of each type, then one shared pass over visibility, then the
   * defaults for protocol types. The key file row is made visible for every protocol type and only
   * then narrowed by updateOnAuthTypeChange, so that call has to stay after the shared pass.
   */
  private void updateOnAccessTypeChange() {
    AccessType accessType = (AccessType)myAccessTypeCombo.getSelectedItem();

    boolean protocolBased;
    if (accessType == AccessType.FTP) {
      myHostLabel.setText(WDBundle.message("host.ftp"));
      myAnonymousCheckBox.setVisible(true);
      myAuthTypeLabel.setVisible(false);
      myAuthTypeCombo.setVisible(false);
      // Selecting password auth fires the auth combo listener when the selection changes, which
      // updates the auth rows and moves focus.
      myAuthTypeCombo.setSelectedItem(AUTH_PASSWORD);
      myPrivateKeyFileField.setText(null);
      myPassphraseField.setText(null);
      mySavePassphraseCheckbox.setSelected(false);
      protocolBased = true;
      myUploadPanel.setVisible(true);
    }
    else if (accessType == AccessType.SFTP) {
      myHostLabel.setText(WDBundle.message("host.sftp"));
      boolean isAnonymous = myAnonymousCheckBox.isSelected();
      // SFTP has no anonymous login, so an anonymous state is undone first, which also clears the
      // user name.
      if (isAnonymous) {
        myAnonymousCheckBox.setSelected(false);
        updateOnAnonymousChange();
      }
      myUsernameField.setEnabled(true);
      myPasswordField.setEnabled(true);
      mySavePasswordCheckBox.setEnabled(true);
      myAnonymousCheckBox.setVisible(false);
      myAuthTypeLabel.setVisible(true);
      myAuthTypeCombo.setVisible(true);
      protocolBased = true;
      myUploadPanel.setVisible(true);
      mySpacer3.setVisible(true);
    }
    else if (accessType == AccessType.FTPS) {
      myHostLabel.setText(WDBundle.message("host.ftps"));
      myAnonymousCheckBox.setVisible(true);
      myAuthTypeLabel.setVisible(false);
      myAuthTypeCombo.setVisible(false);
      myAuthTypeCombo.setSelectedItem(AUTH_PASSWORD);
      myPrivateKeyFileField.setText(null);
      myPrivateKeyFileField.setVisible(false);
      myPassphraseField.setText(null);
      mySavePassphraseCheckbox.setSelected(false);
      protocolBased = true;
      myUploadPanel.setVisible(true);
    }
    else {
      if (accessType == AccessType.MOUNT) {
        myAuthTypeLabel.setVisible(false);
        myAuthTypeCombo.setVisible(false);
        myUploadPanel.setVisible(true);
        mySpacer3.setVisible(true);
      }
      else {
        myUploadPanel.setVisible(false);
        mySpacer3.setVisible(false);
      }
      protocolBased = false;
      final String url = myUrlField.getText();
      if (StringUtil.isEmptyOrSpaces(url) || "http://".equalsIgnoreCase(url)) {
        myUrlField.setText("http://localhost");
      }
    }

    myTestConnectionButton.setVisible(protocolBased);
    myHostLabel.setVisible(protocolBased);
    myHostField.setVisible(protocolBased);
    myPortLabel.setVisible(protocolBased);
    myPortField.setVisible(protocolBased);
    myRootFolderLabel.setVisible(protocolBased);
    myRootFolderField.setVisible(protocolBased);
    myAutodetectButton.setVisible(protocolBased);
    myUsernameLabel.setVisible(protocolBased);
    myUsernameField.setVisible(protocolBased);
    myAnonymousCheckBox.setVisible(protocolBased && accessType != AccessType.SFTP);
    myPasswordLabel.setVisible(protocolBased);
    myPasswordField.setVisible(protocolBased);
    myPassphraseLabel.setVisible(accessType == AccessType.SFTP);
    myPassphraseField.setVisible(accessType == AccessType.SFTP);
    mySavePasswordCheckBox.setVisible(protocolBased && showSaveCheckboxed());
    mySavePassphraseCheckbox.setVisible(accessType == AccessType.SFTP && showSaveCheckboxed());
    myAdvancedOptionsButton.setVisible(protocolBased);
    myPrivateKeyFileLabel.setVisible(protocolBased);
    myPrivateKeyFileField.setVisible(protocolBased);
    myExplicitFTPSRadioButton.setVisible(accessType == AccessType.FTPS);
    myImplicitFTPSRadioButton.setVisible(accessType == AccessType.FTPS);
    mySpacer4.setVisible(accessType == AccessType.FTPS);
    mySpacer1.setVisible(protocolBased);
    mySpacer2.setVisible(protocolBased);

    myMountedFolderLabel.setVisible(!protocolBased);
    myMountedFolderField.setVisible(!protocolBased);

    if (protocolBased) {
      // The port is reset to the type's default on every call; reset sets the stored port after
      // calling this method.
      myPortField.setText(String.valueOf(accessType.getDefaultPort()));
      myTestConnectionButton.setText(WDBundle.message("test.connection.button.label", accessType.getTitle()));
      // The root is replaced when empty or still equal to the previous type's default. Example:
      // switching FTP to SFTP while the root still holds FTP's default gives SFTP's default, and a
      // custom path is kept.
      if (StringUtil.isEmpty(myRootFolderField.getText()) || 
          (myPreviousAccessType != null && myPreviousAccessType.getDefaultRootFolder().equals(myRootFolderField.getText()))) {
        myRootFolderField.setText(accessType.getDefaultRootFolder());
      }
      updateOnAuthTypeChange();
    }

    myAccessTypeDescriptionLabel.setText(accessType.getDescription());
  }

  @Override
  public JComponent createComponent() {
    return myContentPane;
  }

  /**
   * The cheap field comparisons run first. The credential store is read only for non-anonymous
   * configs and only once per apply, through credentialsFromKeychain. The user name is trimmed
   * before comparing.
   */
  @Override
  public boolean isModified() {
    // fast checking first, slow - later
    if (!Comparing.equal(myItem.getUrl(), myUrlField.getText())) return true;
    if (myItem.isProjectLevel() != myProjectLevelCheckBox.isSelected()) return true;

    final FileTransferConfig config = myItem.getFileTransferConfig();
    if (config.getAccessType() != myAccessTypeCombo.getSelectedItem() ||
        !Comparing.strEqual(config.getHost(), getHost()) ||
        !Comparing.strEqual(config.getLiteralPort(), myPortField.getText()) ||
        config.isAnonymous() != myAnonymousCheckBox.isSelected()) {
      return true;
    }
    if (!config.isAnonymous()) {
      Credentials credentials = credentialsFromKeychain;
      if (credentials == null) {
        credentialsFromKeychain = WebDeploymentCredentialHelper.getCredentials(myItem);
        credentials = credentialsFromKeychain;
      }
      final String username = StringUtil.notNullize(myUsernameField.getText()).trim();
      if (!Comparing.strEqual(credentials == null ? null : credentials.getUserName(), username)) return true;
      if (config.isUseKeyPair() != (myAuthTypeCombo.getSelectedItem() == AUTH_KEYPAIR)) return true;
      if (!Comparing.strEqual(config.getPrivateKeyFile(), myPrivateKeyFileField.getText())) return true;

      // After the check above, the stored key pair flag equals the combo's choice, so this picks
      // the input the form is actually using.
      String password = new String(config.isUseKeyPair() ? myPassphraseField.getPassword() : myPasswordField.getPassword());
      if (!Comparing.strEqual(credentials == null ? null : credentials.getPasswordAsString(), password)) return true;
    }

    if (!myAdvancedOptions.equals(config.getAdvancedOptions())) return true;
    // A null stored root counts as empty, matching an empty field.
    if (!Comparing.equal(StringUtil.notNullize(config.getRootFolder()), myRootFolderField.getText())) return true;
    if (!Comparing.equal(StringUtil.notNullize(config.getMountedFolder()), StringUtil.notNullize(getMountedFolder()))) return true;
    if (config.isFtpsExplicit() != myExplicitFTPSRadioButton.isSelected()) return true;
    return false;
  }

  @Override
  public void apply() {
    // Writes the fields, and the credentials if the login is not anonymous, into the item.
    // Clearing the keychain cache makes the next isModified read the store again.
    applyTo(myItem, true);
    credentialsFromKeychain = null;
  }

  @Nullable
  private String getHost() {
    // Trailing slashes are dropped, so "ftp.example.com/" is stored and compared as
    // "ftp.example.com".
    String host = myHostField.getText();
    if (host != null) {
      host = UriUtil.trimTrailingSlashes(host);
    }
    return host;
  }

  /**
   * Protocol types write host, port and login. Non-protocol types reset those to defaults. With
   * isApplyCredentials false, as getCurrentState calls it, nothing is written to PasswordSafe, but
   * the credentials cache is still replaced. Anonymous login changes only the anonymous flag and
   * leaves the key pair settings as they were.
   */
  public void applyTo(@NotNull WebServerConfig serverConfig, boolean isApplyCredentials) {
    serverConfig.setUrl(myUrlField.getText());
    serverConfig.setIsProjectLevel(myProjectLevelCheckBox.isSelected());
    final FileTransferConfig config = serverConfig.getFileTransferConfig();
    final AccessType accessType = (AccessType)myAccessTypeCombo.getSelectedItem();

    config.setAccessType(accessType);
    if (accessType.isProtocolBased()) {
      config.setHost(getHost());
      config.setLiteralPort(myPortField.getText());
      if (myAnonymousCheckBox.isSelected()) {
        config.setAnonymous(true);
      }
      else {
        config.setAnonymous(false);
        config.setUseKeyPair(myAuthTypeCombo.getSelectedItem() == AUTH_KEYPAIR);
        // An empty password becomes a null password in the credentials; a blank user name becomes
        // null.
        char[] password = config.isUseKeyPair() ? myPassphraseField.getPassword() : myPasswordField.getPassword();
        String userName = StringUtil.nullize(myUsernameField.getText());
        Credentials credentials = new Credentials(userName, password.length == 0 ? null : password);
        this.credentials = credentials;
        config.setPrivateKeyFile(config.isUseKeyPair() ? myPrivateKeyFileField.getText() : null);
        if (isApplyCredentials) {
          // The second argument is the inverse of the visible save box, so an unchecked box yields
          // attributes flagged as memory only.
          CredentialAttributes attributes =
            WebDeploymentCredentialHelper.createAttributes(serverConfig, config.isUseKeyPair() ? !mySavePassphraseCheckbox.isSelected()
                                                                                               : !mySavePasswordCheckBox.isSelected());
          // With an empty password, the entry for these attributes and the entry for attributes
          // with the opposite memory-only flag are both set to null before the user name alone is
          // stored.
          if (StringUtil.isEmpty(credentials.getPasswordAsString())) {
            PasswordSafe.getInstance().set(attributes, null);
            PasswordSafe.getInstance()
                        .set(WebDeploymentCredentialHelper.createAttributes(serverConfig, !attributes.isPasswordMemoryOnly()), null);
          }
          PasswordSafe.getInstance().set(attributes, credentials);
        }
      }
      // A clone is stored, so later edits to the working copy reach the config only on the next
      // apply.
      config.setAdvancedOptions(myAdvancedOptions.clone());
      config.setRootFolder(myRootFolderField.getText());
      config.setMountedFolder(null);
      config.setFtpsExplicit(myExplicitFTPSRadioButton.isSelected());
    }
    else {
      if (isApplyCredentials) {
        // Types without a remote login have their stored credentials for this server cleared.
        PasswordSafe.getInstance().set(WebDeploymentCredentialHelper.createAttributes(serverConfig), null);
      }

      config.setHost(null);
      config.setPort(0);
      config.setAnonymous(false);
      // The root comes from a fresh FileTransferConfig, so it takes that class's default value.
      config.setRootFolder(new FileTransferConfig().getRootFolder());
      config.setUseKeyPair(false);
      config.setPrivateKeyFile(null);
      config.setAdvancedOptions(new AdvancedOptionsConfig());
      if (accessType == AccessType.MOUNT) {
        config.setMountedFolder(getMountedFolder());
      }
      else {
        config.setMountedFolder(null);
      }
    }
  }

  /**
   * An empty or null text is returned as it is. Otherwise the path is made absolute against the
   * JVM working directory, so "site" becomes the working directory plus "site".
   */
  public String getMountedFolder() {
    final String s = myMountedFolderField.getText();
    if (StringUtil.isEmpty(s)) {
      return s;
    }
    return new File(s).getAbsolutePath();
  }

  @Override
  public void reset() {
    // Runs muted throughout. The host is set before myPreviousHostValue so the URL sync keeps
    // working afterwards, and the port is set after updateOnAccessTypeChange because that method
    // overwrites it with the type's default.
    myMuted = true;
    try {
      myUrlField.setText(myItem.getUrl());
      myProjectLevelCheckBox.setSelected(myItem.isProjectLevel());
      final FileTransferConfig config = myItem.getFileTransferConfig();
      myRootFolderField.setText(config.getRootFolder());
      myHostField.setText(config.getHost());
      myPreviousHostValue = myHostField.getText();
      myAccessTypeCombo.setSelectedItem(config.getAccessType());
      updateOnAccessTypeChange();
      myPortField.setText(config.getLiteralPort());
      myAnonymousCheckBox.setSelected(config.isAnonymous());

      // This clears the user name when the login is not anonymous, so the stored credentials are
      // loaded only after it.
      updateOnAnonymousChange();
      if (!config.isAnonymous()) {
        // Clearing the cache forces getCredentials to read the store instead of returning values
        // the form applied earlier.
        credentials = null;
        Credentials credentials = getCredentials();
        final String username = credentials == null ? "" : credentials.getUserName();
        myUsernameField.setText(username);
        String password = credentials == null ? "" : credentials.getPasswordAsString();
        myPasswordField.setText(password);
        // The same secret goes into both fields; the updateOnAuthTypeChange call below clears the
        // one that the auth type does not use.
        myPassphraseField.setText(password);
        // Example: user "deploy" with no stored password leaves both save boxes unchecked; an
        // empty user name checks them.
        boolean isStorePassword = StringUtil.isEmpty(username) || !StringUtil.isEmpty(password);
        mySavePasswordCheckBox.setSelected(isStorePassword);
        mySavePassphraseCheckbox.setSelected(isStorePassword);
      }
      myPrivateKeyFileField.setText(config.getPrivateKeyFile());
      myAuthTypeCombo.setSelectedItem(config.isUseKeyPair() ? AUTH_KEYPAIR : AUTH_PASSWORD);
      myAdvancedOptions = config.getAdvancedOptions().clone();


      myMountedFolderField.setText(config.getMountedFolder());

      updateOnAuthTypeChange();
      // The key path is set by now, so the passphrase field's enabled state can be matched to the
      // key.
      updateNeedsPassphrase();

      if (config.isFtpsExplicit()) {
        myExplicitFTPSRadioButton.setSelected(true);
      }
      else {
        myImplicitFTPSRadioButton.setSelected(true);
      }
      // Clearing the timed-out state makes updateUi run the bounded validation rather than skip
      // it.
      mySlowValidationTimedOut = false;

      // Refreshes the warning and buttons without notifying listeners, since fireChanged is not
      // called.
      updateUi();

      IdeFocusManager.findInstanceByComponent(myContentPane).requestFocus(getPreferredFocusedComponent(), false);
    }
    finally {
      myMuted = false;
    }
  }

  public JComponent getPreferredFocusedComponent() {
    JComponent[] fields = {
      myHostField, myPortField, myRootFolderField, myUsernameField, myPasswordField, myPrivateKeyFileField, myPassphraseField,
      myMountedFolderField, myUrlField};
    for (JComponent field : fields) {
      String text = field instanceof TextFieldWithBrowseButton ? ((TextFieldWithBrowseButton)field).getText() : ((JTextField)field).getText();
      if (field == myUrlField && "http://".equals(text)) {
        text = null;
      }
      if (field.isEnabled() && field.isVisible() && StringUtil.isEmpty(text)) {
        return field instanceof TextFieldWithBrowseButton ? ((TextFieldWithBrowseButton)field).getTextField() : field;
      }
    }

    for (final JComponent field : fields) {
      if (field.isVisible()) {
        return field;
      }
    }
    return fields[0];
  }

  @NotNull
  private WebServerConfig updateUi() {
    // A null result means validation was skipped after a timeout; the state is then built
    // separately so the button states can still be computed.
    WebServerConfig serverConfig = updateWarning(false);
    if (serverConfig == null) {
      serverConfig = getCurrentState();
    }

    // Test connection, autodetect and root browsing need a config that passes validateFast; Open
    // needs a URL that passes validateUrl.
    boolean canConnect = (serverConfig.getFileTransferConfig().validateFast(false) == null);
    myTestConnectionButton.setEnabled(canConnect);
    myAutodetectButton.setEnabled(canConnect);
    myRootFolderField.getButton().setEnabled(canConnect);

    final boolean canOpenSite = (serverConfig.validateUrl() == null);
    myOpenUrlButton.setEnabled(canOpenSite);
    return serverConfig;
  }

  public void setForbiddenChildPath(final String path) {
    myForbiddenChildPath = path;
  }

  /**
   * The first failing check supplies the message: an empty user name for a non-anonymous protocol
   * type, then validateSlow, then the forbidden path, then non-blocking warnings. A timeout sets
   * the timed-out flag only in bounded mode, and the revalidate link is shown only while that flag
   * is set. The state is returned even when there is an error.
   */
  @Nullable
  private WebServerConfig updateWarning(final boolean performSlowValidation) {
    if (!performSlowValidation && mySlowValidationTimedOut) return null;

    String errorText = null;

    if (!myAnonymousCheckBox.isSelected() && StringUtil.isEmpty(myUsernameField.getText())) {
      if (((AccessType)myAccessTypeCombo.getSelectedItem()).isProtocolBased()) {
        errorText = WDBundle.message("username.is.empty");
      }
    }

    final WebServerConfig currentState = getCurrentState();
    if (StringUtil.isEmpty(errorText)) {
      try {
        // A timeout of -1 is passed for the unbounded run from the revalidate link.
        errorText = currentState.validateSlow(performSlowValidation ? -1 : VALIDATE_TIMEOUT);
        mySlowValidationTimedOut = false;
      }
      catch (TimeoutException e) {
        errorText = WDBundle.message("validation.took.more.than.expected");
        mySlowValidationTimedOut = !performSlowValidation;
      }

      if (StringUtil.isEmpty(errorText) && !StringUtil.isEmpty(myForbiddenChildPath)) {
        final File mountedFolder = new File(getMountedFolder());
        final File path = new File(myForbiddenChildPath);
        // A non-strict check, so a forbidden path equal to the mounted folder also fails. Example:
        // mounted "/var/www" with forbidden "/var/www/app" gives the error.
        if (VfsUtilCore.isAncestor(mountedFolder, path, false)) {
          errorText = WDBundle.message("path.is.under.mounted.folder", mountedFolder);
        }
      }
    }

    if (StringUtil.isEmpty(errorText)) {
      try {
        errorText = getNonBlockingWarnings(currentState, performSlowValidation ? -1 : VALIDATE_TIMEOUT);
      }
      catch (TimeoutException e) {
        errorText = WDBundle.message("validation.took.more.than.expected");
        mySlowValidationTimedOut = !performSlowValidation;
      }
    }

    final String error = errorText;

    Runnable updateRunnable = () -> {
      if (error != null) {
        getMessageLabel().setText(error);
        getMessageLabel().setVisible(true);
        getFixLink().setVisible(mySlowValidationTimedOut);
      }
      else {
        getMessageLabel().setText(null);
        getMessageLabel().setVisible(false);
        getFixLink().setVisible(false);
      }
    };

    // Labels are touched only on the dispatch thread; from the progress thread the update is
    // queued for the panel's modality.
    if (ApplicationManager.getApplication().isDispatchThread()) {
      updateRunnable.run();
    }
    else {
      ApplicationManager.getApplication().invokeLater(updateRunnable, ModalityState.stateForComponent(myContentPane));
    }

    return currentState;
  }

  /**
   * The config's own warning comes first. For SFTP with a key file and no passphrase in
   * getCredentials(), the key is then inspected within msTimeout. Because getCurrentState runs
   * applyTo just before this, getCredentials here holds the passphrase typed in the form, not the
   * stored one. A TimeoutException propagates to updateWarning.
   */
  private String getNonBlockingWarnings(@NotNull WebServerConfig currentState, long msTimeout) throws TimeoutException {
    String warning = currentState.getNonBlockingWarnings();
    if (warning != null) {
      return warning;
    }

    final FileTransferConfig config = currentState.getFileTransferConfig();
    if (config.getAccessType() == AccessType.SFTP) {
      if (!StringUtil.isEmpty(config.getPrivateKeyFile())) {
        Credentials passphrase = getCredentials();
        OneTimeString passphraseString = passphrase == null ? null : passphrase.getPassword();
        if (StringUtil.isEmpty(passphraseString)) {
          final boolean needsPassphrase =
            Util.runWithTimeout(msTimeout, () -> needsKeyPassphrase(config.getPrivateKeyFile()));
          if (needsPassphrase) {
            return "Provided private key requires a passphrase";
          }
        }
      }
    }
    return null;
  }

  @Nullable
  public String getCurrentWarning() {
    // getIcon adds a warning decorator whenever this is non-null; a label update queued with
    // invokeLater may not be reflected yet.
    return getMessageLabel().getText();
  }

  @Override
  public Icon getIcon(int flags) {
    AccessType accessType = (AccessType)myAccessTypeCombo.getSelectedItem();
    Icon icon = accessType.getIcon();
    final String currentWarning = getCurrentWarning();
    if (currentWarning != null) {
      icon = new LayeredIcon(icon, AllIcons.General.WarningDecorator);
    }
    return icon;
  }

  public void addListener(Listener listener, final Disposable parentDisposable) {
    // The listener is removed when parentDisposable is disposed.
    myEventDispatcher.addListener(listener, parentDisposable);
  }

  @NotNull
  public WebServerConfig getCurrentState() {
    WebServerConfig config = myItem.clone();
    // start from the stored access type; applyTo then sets the selected one
    config.getFileTransferConfig().setAccessType(myItem.getFileTransferConfig().getAccessType());

    applyTo(config, false);
    return config;
  }

  private void createUIComponents() {
    // Created first because the setup code adds the link to the panel at the end.
    myFixLink = new HoverHyperlinkLabel(WDBundle.message("revalidate"));
  }

  /**
   * Builds the form's components (the form layout file is not in the sources): labels and fields in
   * a column, in the order the form shows them.
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    myContentPane = new JPanel();
    myContentPane.setLayout(new javax.swing.BoxLayout(myContentPane, javax.swing.BoxLayout.Y_AXIS));
    myAccessTypeLabel = new JLabel("Type:");
    myAccessTypeCombo = new JComboBox();
    myAccessTypeDescriptionLabel = new JLabel();
    myProjectLevelCheckBox = new JBCheckBox("Visible only for this project");
    myHostLabel = new JLabel("Host:");
    myHostField = new JTextField();
    myPortLabel = new JLabel("Port:");
    myPortField = new JTextField();
    myExplicitFTPSRadioButton = new JRadioButton("Explicit");
    myImplicitFTPSRadioButton = new JRadioButton("Implicit");
    mySpacer4 = new JPanel();
    myRootFolderLabel = new JLabel("Root path:");
    myRootFolderField = new TextFieldWithBrowseButton.NoPathCompletion();
    myAutodetectButton = new JButton("Autodetect");
    myUsernameLabel = new JLabel("User name:");
    myUsernameField = new JTextField();
    myAnonymousCheckBox = new JCheckBox("Login as anonymous");
    myAuthTypeLabel = new JLabel("Auth type:");
    myAuthTypeCombo = new JComboBox();
    myPasswordLabel = new JLabel("Password:");
    myPasswordField = new JPasswordField();
    mySavePasswordCheckBox = new JCheckBox("Save password");
    myPrivateKeyFileLabel = new JLabel("Private key file:");
    myPrivateKeyFileField = new TextFieldWithBrowseButton();
    myPassphraseLabel = new JLabel("Passphrase:");
    myPassphraseField = new JPasswordField();
    mySavePassphraseCheckbox = new JCheckBox("Save passphrase");
    myMountedFolderLabel = new JLabel("Folder:");
    myMountedFolderField = new TextFieldWithBrowseButton();
    myUploadPanel = new JPanel();
    myUrlField = new JTextField();
    myOpenUrlButton = new JButton("Open");
    myUploadPanel.add(new JLabel("Web server root URL:"));
    myUploadPanel.add(myUrlField);
    myUploadPanel.add(myOpenUrlButton);
    myTestConnectionButton = new JButton();
    myAdvancedOptionsButton = new JButton("Advanced options...");
    mySpacer1 = new JPanel();
    mySpacer2 = new JPanel();
    mySpacer3 = new JPanel();
    myMessageLabel = new JLabel();
    // The vertical BoxLayout shows the components in the order of this array.
    for (JComponent c : new JComponent[]{
      myAccessTypeLabel, myAccessTypeCombo, myAccessTypeDescriptionLabel, myProjectLevelCheckBox, myHostLabel, myHostField, myPortLabel,
      myPortField, myExplicitFTPSRadioButton, myImplicitFTPSRadioButton, mySpacer4, myRootFolderLabel, myRootFolderField,
      myAutodetectButton, mySpacer1, myUsernameLabel, myUsernameField, myAnonymousCheckBox, myAuthTypeLabel, myAuthTypeCombo,
      myPasswordLabel, myPasswordField, mySavePasswordCheckBox, myPrivateKeyFileLabel, myPrivateKeyFileField, myPassphraseLabel,
      myPassphraseField, mySavePassphraseCheckbox, mySpacer2, myMountedFolderLabel, myMountedFolderField, mySpacer3, myUploadPanel,
      myTestConnectionButton, myAdvancedOptionsButton, myMessageLabel, myFixLink}) {
      myContentPane.add(c);
    }
    myHostLabel.setLabelFor(myHostField);
    myPortLabel.setLabelFor(myPortField);
    myUsernameLabel.setLabelFor(myUsernameField);
    myPasswordLabel.setLabelFor(myPasswordField);
    myPassphraseLabel.setLabelFor(myPassphraseField);
  }

  protected JLabel getMessageLabel() {
    return myMessageLabel;
  }

  protected HoverHyperlinkLabel getFixLink() {
    return myFixLink;
  }

  @Override
  public void disposeUIResources() {
    Disposer.dispose(myDisposable);
  }

  @Nullable
  public Credentials getCredentials() {
    if (credentials == null) {
      credentialsFromKeychain = WebDeploymentCredentialHelper.getCredentials(myItem);
      credentials = credentialsFromKeychain;
    }
    return credentials;
  }
}
