package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.jboss.config.JBossBindingConfig;
import com.intellij.javaee.oss.jboss.config.JBossBindingSet;
import com.intellij.javaee.oss.jboss.version.JBossContributionsProvider;
import com.intellij.javaee.oss.jboss.version.JBossVersion6Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersionContribution;
import com.intellij.javaee.oss.server.JavaeeRunSettingsEditor;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

class JBossLocalEditor extends JavaeeRunSettingsEditor<JBossLocalModel> {
  private JPanel panel;
  private JComboBox server;
  private JTextField username;
  private JPasswordField password;
  private JComboBox myBindingSetComboBox;
  private JLabel myServerLabel;
  private JLabel myBindingSetLabel;
  private JBossOperatingModePanel myOperatingModePanel;

  private final JBossContributionsProvider<LocalEditorContribution> myContributionsProvider;
  private CommonModel myCommonModel;

  JBossLocalEditor() {
    super(JBossIntegration.getInstance());
    $$$setupUI$$$();

    server.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        fireLogFilesChanged();
        updateBindingSets();
      }
    });

    myContributionsProvider = new JBossContributionsProvider<LocalEditorContribution>(LocalEditorContribution.class);

    myContributionsProvider.add(JBossVersion6Handler.ID, new LocalEditorContribution() {
      public void resetEditorFrom(final JBossLocalModel s) {
        setServerVisible(true);

        server.removeAllItems();
        File[] serverDirs = s.getServersDirectory().listFiles();
        if (serverDirs != null) {
          for (File serverDir : serverDirs) {
            if (serverDir.isDirectory()) {
              server.addItem(serverDir.getName());
            }
          }
        }
        server.setSelectedItem(null);
        server.setSelectedItem(s.SERVER);

        myOperatingModePanel.setVisible(false);
      }
    });

    myContributionsProvider.add(JBossVersion7Handler.ID, new LocalEditorContribution() {

      public void resetEditorFrom(final JBossLocalModel s) {
        setServerVisible(false);
        myOperatingModePanel.resetEditorFrom(s);
        myOperatingModePanel.setVisible(true);
      }
    });

    myContributionsProvider.addDefault(new LocalEditorContribution(){

      public void resetEditorFrom(final JBossLocalModel s) {
        setServerVisible(false);
        myOperatingModePanel.setVisible(false);
      }
    });
  }

  private void setServerVisible(boolean serverVisible) {
    server.setVisible(serverVisible);
    myServerLabel.setVisible(serverVisible);
    myBindingSetComboBox.setVisible(serverVisible);
    myBindingSetLabel.setVisible(serverVisible);
  }

  private void updateBindingSets() {
    JBossLocalModel clone = new JBossLocalModel();
    clone.setCommonModel(myCommonModel);
    applyEditorTo(clone);
    resetBindingSets(clone);
  }

  private void resetBindingSets(JBossLocalModel model) {
    myBindingSetComboBox.removeAllItems();
    List<JBossBindingSet> bindingSets = JBossBindingConfig.getBindingSets(model);
    boolean hasBindingSets = bindingSets != null;
    myBindingSetComboBox.setEnabled(hasBindingSets);
    if (hasBindingSets) {
      for (JBossBindingSet bindingSet : bindingSets) {
        myBindingSetComboBox.addItem(bindingSet.getName());
      }
      myBindingSetComboBox.setSelectedItem(null);
      myBindingSetComboBox.setSelectedItem(model.getCurrentBindingSetName());
    }
    else {
      String noBindingSets = "";
      myBindingSetComboBox.addItem(noBindingSets);
      myBindingSetComboBox.setSelectedItem(null);
      myBindingSetComboBox.setSelectedItem(noBindingSets);
    }
  }

  @NotNull
  protected JComponent getEditor() {
    return panel;
  }

  protected void resetEditorFrom(final JBossLocalModel s) {
    myCommonModel = s.getCommonModel();
    s.getContribution(myContributionsProvider).resetEditorFrom(s);
    username.setText(s.USERNAME);
    password.setText(s.PASSWORD);
    resetBindingSets(s);
  }

  protected void applyEditorTo(JBossLocalModel s) {
    s.SERVER = (String) server.getSelectedItem();
    s.USERNAME = username.getText();
    s.PASSWORD = new String(password.getPassword());
    s.BINDING_SET_NAME = StringUtil.notNullize((String)myBindingSetComboBox.getSelectedItem());
    myOperatingModePanel.applyEditorTo(s);
  }

  private interface LocalEditorContribution extends JBossVersionContribution {
    void resetEditorFrom(JBossLocalModel s);
  }

  private void createUIComponents() {
    myOperatingModePanel = new JBossOperatingModePanel(true);
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    final JPanel rootPanel;
    rootPanel = new JPanel();
    this.panel = rootPanel;
    rootPanel.setLayout(new GridLayoutManager(5, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel serverLabel;
    serverLabel = new JLabel();
    myServerLabel = serverLabel;
    this.$$$loadLabelText$$$(serverLabel, ResourceBundle.getBundle("resources/jboss").getString("JBossLocalEditor.instance"));
    rootPanel.add(serverLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JComboBox serverComboBox;
    serverComboBox = new JComboBox();
    this.server = serverComboBox;
    rootPanel.add(serverComboBox, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel usernameLabel;
    usernameLabel = new JLabel();
    this.$$$loadLabelText$$$(usernameLabel, ResourceBundle.getBundle("resources/javaee").getString("RunEditor.username"));
    rootPanel.add(usernameLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JTextField usernameField;
    usernameField = new JTextField();
    this.username = usernameField;
    rootPanel.add(usernameField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    final JLabel bindingSetLabel;
    bindingSetLabel = new JLabel();
    myBindingSetLabel = bindingSetLabel;
    this.$$$loadLabelText$$$(bindingSetLabel, ResourceBundle.getBundle("resources/jboss").getString("Form.JBossLocalEditor.bindingSet"));
    rootPanel.add(bindingSetLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JComboBox bindingSetComboBox;
    bindingSetComboBox = new JComboBox();
    myBindingSetComboBox = bindingSetComboBox;
    rootPanel.add(bindingSetComboBox, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel passwordLabel;
    passwordLabel = new JLabel();
    this.$$$loadLabelText$$$(passwordLabel, ResourceBundle.getBundle("resources/javaee").getString("RunEditor.password"));
    rootPanel.add(passwordLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPasswordField passwordField;
    passwordField = new JPasswordField();
    this.password = passwordField;
    rootPanel.add(passwordField, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    final Spacer spacer;
    spacer = new Spacer();
    rootPanel.add(spacer, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    rootPanel.add(myOperatingModePanel.$$$getRootComponent$$$(), new GridConstraints(4, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    serverLabel.setLabelFor(serverComboBox);
    usernameLabel.setLabelFor(usernameField);
    bindingSetLabel.setLabelFor(bindingSetComboBox);
    passwordLabel.setLabelFor(passwordField);
    final ButtonGroup buttonGroup;
    buttonGroup = new ButtonGroup();
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return panel;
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
