package com.jetbrains.php.remote.interpreter.ui;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextBrowseFolderListener;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.remote.MutableRemoteCredentials;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.RemoteSdkConnectionAcceptor;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remote.VagrantBasedCredentialsHolder;
import com.intellij.remote.VagrantSupport;
import com.intellij.remote.WebDeploymentCredentialsHolder;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.components.JBRadioButton;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.AsyncProducer;
import com.intellij.util.Consumer;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.ui.RemoteCredentialsEditor;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.RemoteCredentialsVerifiableHolder;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpRemoteInterpreterEditForm extends JPanel {
    private static final Logger LOG = Logger.getInstance("com.jetbrains.php.remote.interpreter.ui.PhpRemoteInterpreterEditForm");

    private Project myProject;
    private JPanel myMainPanel;
    private JBRadioButton myPlainSshRadio;
    private JBRadioButton myVagrantRadio;
    private JBRadioButton myDeploymentRadio;
    private JPanel mySshCredentialsPanel;
    public RemoteCredentialsEditor myCredentialsForm;
    private JPanel myVagrantCredentialsPanel;
    private TextFieldWithBrowseButton myVagrantInstanceTextField;
    private JPanel myDeploymentPanel;
    private ComboBox myDeploymentConfigurationsCombo;
    private JButton myTestConnectionButton;

    private final VagrantSupport myVagrantSupport;
    private final PhpRemoteInterpreterComponent myInterpreterComponent;

    private ActionListener myRadioButtonListener;
    private TextBrowseFolderListener myVagrantListener;

    public PhpRemoteInterpreterEditForm(@NotNull Project project, @NotNull PhpRemoteInterpreterComponent interpreterComponent) {
        super(new BorderLayout());
        myProject = project;
        myInterpreterComponent = interpreterComponent;
        $$$setupUI$$$();
        add(myMainPanel, BorderLayout.CENTER);

        myRadioButtonListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                radioSelected();
            }
        };
        myVagrantRadio.addActionListener(myRadioButtonListener);
        myDeploymentRadio.addActionListener(myRadioButtonListener);
        myPlainSshRadio.addActionListener(myRadioButtonListener);
        if (RemoteSdkUtil.getSftpServerList().isEmpty()) {
            myDeploymentRadio.setVisible(false);
        }
        else {
            myDeploymentConfigurationsCombo.setModel(new CollectionComboBoxModel(RemoteSdkUtil.getSftpServerList()));
            myDeploymentConfigurationsCombo.setRenderer(new ColoredListCellRenderer() {
                @Override
                protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
                    final WebServerConfig c = (WebServerConfig)value;
                    append(c.getName()).setIcon(AccessType.SFTP.getIcon());
                }
            });
        }

        myVagrantSupport = VagrantSupport.getInstance();
        if (myVagrantSupport == null) {
            myVagrantRadio.setVisible(false);
        }
        else {
            final FileChooserDescriptor folderDescriptor = FileChooserDescriptorFactory.createSingleFolderDescriptor();
            myVagrantListener = new TextBrowseFolderListener(folderDescriptor) {
                @Override
                protected void onFileChosen(@NotNull VirtualFile chosenFile) {
                    super.onFileChosen(chosenFile);
                    myVagrantInstanceTextField.setText(chosenFile.getPath());
                }
            };
            myVagrantInstanceTextField.addBrowseFolderListener(myVagrantListener);
            myVagrantInstanceTextField.setEditable(false);

            final VirtualFile baseDir = myProject.getBaseDir();
            if (baseDir != null && myVagrantSupport.isVagrantInstance(baseDir)) {
                myVagrantInstanceTextField.setText(FileUtil.toSystemDependentName(baseDir.getPath()));
            }
        }

        myTestConnectionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                try {
                    RemoteCredentials credentials = getReferencedCredentials();
                    if (credentials != null) {
                        RemoteSdkUtil.testConnection(PhpRemoteInterpreterEditForm.this, credentials, true);
                    }
                    else {
                        Messages.showErrorDialog(PhpRemoteInterpreterEditForm.this, "Failed to get connection credentials", "Test Connection");
                    }
                }
                catch (Exception e) {
                    Messages.showErrorDialog(PhpRemoteInterpreterEditForm.this, "Failed to get connection credentials: " + e.getMessage(),
                                             "Test Connection");
                }
            }
        });
        radioSelected();
    }

    @Nullable
    public RemoteCredentials getReferencedCredentials() {
        if (myVagrantRadio.isSelected()) {
            String vagrantFolder = myVagrantInstanceTextField.getText();
            if (!StringUtil.isEmpty(vagrantFolder)) {
                return myVagrantSupport.getVagrantSettings(myProject, vagrantFolder);
            }
        }
        else if (myDeploymentRadio.isSelected()) {
            if (myDeploymentConfigurationsCombo.getSelectedItem() != null) {
                WebServerConfig config = (WebServerConfig)myDeploymentConfigurationsCombo.getSelectedItem();
                return config.getFileTransferConfig().getCredentials();
            }
        }
        else if (myPlainSshRadio.isSelected()) {
            FileTransferConfig config = new FileTransferConfig();
            RemoteCredentialsVerifiableHolder credentials = config.getCredentials();
            applyEditorCredentialsTo(credentials);
            return credentials;
        }
        return null;
    }

    private void radioSelected() {
        myVagrantCredentialsPanel.setVisible(myVagrantRadio.isSelected());
        mySshCredentialsPanel.setVisible(myPlainSshRadio.isSelected());
        myDeploymentPanel.setVisible(myDeploymentRadio.isSelected());
    }

    public final AsyncProducer<RemoteCredentials> getRemoteCredentialsProducer() {
        return new AsyncProducer<RemoteCredentials>() {
            public void produce(Consumer<RemoteCredentials> consumer) {
                try {
                    RemoteCredentials credentials = getReferencedCredentials();
                    if (credentials != null) {
                        consumer.consume(credentials);
                    }
                }
                catch (Exception e) {
                    LOG.warn("Can't get connection credentials: " + e.getMessage());
                }
            }
        };
    }


    public final PhpRemoteSdkAdditionalData createSdkData() throws RemoteSdkException {
        final PhpRemoteSdkAdditionalData sdkData = createSdkDataInner();
        sdkData.completeInitialization();
        return sdkData;
    }

    private PhpRemoteSdkAdditionalData createSdkDataInner() throws RemoteSdkException {
        PhpRemoteSdkAdditionalData sdkData = new PhpRemoteSdkAdditionalData(myInterpreterComponent.getInterpreterPath());

        if (myPlainSshRadio.isSelected()) {
            RemoteCredentialsHolder cred = new RemoteCredentialsHolder();
            try {
                applyEditorCredentialsTo(cred);
            }
            catch (IllegalArgumentException e) {
                throw new RemoteSdkException(e.getMessage());
            }
            sdkData.setSshCredentials(cred);
        }
        else if (myDeploymentRadio.isSelected()) {
            final WebServerConfig config = (WebServerConfig)myDeploymentConfigurationsCombo.getSelectedItem();
            if (config == null) {
                sdkData.setDeploymentConnectionType(new WebDeploymentCredentialsHolder());
                LOG.warn("No deployment server is selected");
                throw new RemoteSdkException("No deployment server is selected");
            }
            WebDeploymentCredentialsHolder credentials = new WebDeploymentCredentialsHolder(config.getId(),
                                                                                            config.getName(),
                                                                                            config.getFileTransferConfig().getCredentials());
            sdkData.setDeploymentConnectionType(credentials);
        }
        else if (myVagrantRadio.isSelected()) {
            String vagrantFolder = myVagrantInstanceTextField.getText();
            VagrantBasedCredentialsHolder vagrantCredentials = new VagrantBasedCredentialsHolder(vagrantFolder);
            sdkData.setVagrantConnectionType(vagrantCredentials);
        }
        else {
            throw RemoteConnectionCredentialsWrapper.unknownConnectionType();
        }
        sdkData.setInterpreterPath(myInterpreterComponent.getInterpreterPath());
        sdkData.setHelpersPath(myInterpreterComponent.getHelpersPath());

        return sdkData;
    }

    private void applyEditorCredentialsTo(@NotNull MutableRemoteCredentials credentials) {
        try {
            myCredentialsForm.applyTo(credentials);
        }
        catch (ConfigurationException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public void reset(@NotNull PhpRemoteSdkAdditionalData data) {
        data.switchOnConnectionType(new RemoteSdkConnectionAcceptor() {
            @Override
            public void ssh(@NotNull RemoteCredentialsHolder cred) {
                myPlainSshRadio.setSelected(true);
                FileTransferConfig config = RemoteSdkUtil.createFromRemoteCredentials(cred);
                RemoteCredentialsHolder credentials = config.getCredentials();
                credentials.setStorePassword(config.getPasswordState() == FileTransferConfig.PasswordState.Store);
                credentials.setStorePassphrase(config.getPassphraseState() == FileTransferConfig.PasswordState.Store);
                myCredentialsForm.resetFrom(credentials);
            }

            @Override
            public void vagrant(@NotNull VagrantBasedCredentialsHolder cred) {
                myVagrantRadio.setSelected(true);
                myVagrantInstanceTextField.setText(cred.getVagrantFolder());
            }

            @Override
            public void deployment(@NotNull WebDeploymentCredentialsHolder cred) {
                myDeploymentRadio.setSelected(true);
                WebServerConfig server = WebServersConfigManager.getInstance().findServer(cred.getWebServerConfigId());
                if (server != null) {
                    myDeploymentConfigurationsCombo.setSelectedItem(server);
                }
                else {
                    LOG.warn("Can not find selected deployment server: " + cred.getWebServerConfigName());
                }
            }
        });
        radioSelected();
    }

    protected void disposeUI() {
        myRadioButtonListener = null;
        myVagrantListener = null;
        Disposer.dispose(myCredentialsForm);
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        myMainPanel = new JPanel();
        myMainPanel.setLayout(new GridLayoutManager(6, 2, new Insets(0, 0, 0, 0), -1, -1));
        final Spacer spacer1 = new Spacer();
        myMainPanel.add(spacer1, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(-1, 10), null, null));
        mySshCredentialsPanel = new JPanel();
        mySshCredentialsPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        mySshCredentialsPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
        myMainPanel.add(mySshCredentialsPanel, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        myCredentialsForm = new RemoteCredentialsEditor();
        mySshCredentialsPanel.add(myCredentialsForm.$$$getRootComponent$$$(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1));
        myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        myPlainSshRadio = new JBRadioButton();
        myPlainSshRadio.setSelected(true);
        myPlainSshRadio.setText("SSH Credentials");
        myPlainSshRadio.setMnemonic('S');
        myPlainSshRadio.setDisplayedMnemonicIndex(0);
        panel1.add(myPlainSshRadio, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        myVagrantRadio = new JBRadioButton();
        myVagrantRadio.setText("Vagrant");
        myVagrantRadio.setMnemonic('V');
        myVagrantRadio.setDisplayedMnemonicIndex(0);
        panel1.add(myVagrantRadio, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        myDeploymentRadio = new JBRadioButton();
        myDeploymentRadio.setText("Deployment configuration");
        myDeploymentRadio.setMnemonic('D');
        myDeploymentRadio.setDisplayedMnemonicIndex(0);
        panel1.add(myDeploymentRadio, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer2 = new Spacer();
        panel1.add(spacer2, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        myVagrantCredentialsPanel = new JPanel();
        myVagrantCredentialsPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        myMainPanel.add(myVagrantCredentialsPanel, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        myVagrantInstanceTextField = new TextFieldWithBrowseButton();
        myVagrantCredentialsPanel.add(myVagrantInstanceTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label1 = new JLabel();
        label1.setText("Vagrant Instance Folder:");
        myVagrantCredentialsPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        myDeploymentPanel = new JPanel();
        myDeploymentPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        myMainPanel.add(myDeploymentPanel, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("Deployment configuration:");
        myDeploymentPanel.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        myDeploymentConfigurationsCombo = new ComboBox();
        myDeploymentPanel.add(myDeploymentConfigurationsCombo, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, 3, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
        myMainPanel.add(panel2, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
        myTestConnectionButton = new JButton();
        this.$$$loadButtonText$$$(myTestConnectionButton, ResourceBundle.getBundle("messages/PhpBundle").getString("remote.interpreter.configure.test.connection"));
        panel2.add(myTestConnectionButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final ButtonGroup buttonGroup;
        buttonGroup = new ButtonGroup();
        buttonGroup.add(myPlainSshRadio);
        buttonGroup.add(myVagrantRadio);
        buttonGroup.add(myDeploymentRadio);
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
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
