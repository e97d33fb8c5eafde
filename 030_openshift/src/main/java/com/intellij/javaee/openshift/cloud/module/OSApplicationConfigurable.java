package com.intellij.javaee.openshift.cloud.module;

import com.intellij.javaee.openshift.agent.cloud.OSDomainConfiguration;
import com.intellij.javaee.openshift.cloud.OSCloudConfiguration;
import com.intellij.javaee.openshift.cloud.OSDeploymentConfiguration;
import com.intellij.javaee.openshift.cloud.OSEmbeddableCartridgeEditor;
import com.intellij.javaee.openshift.cloud.OSServerRuntimeInstance;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.remoteServer.impl.module.CloudSourceApplicationConfigurable;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.ui.HideableDecorator;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBRadioButton;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ArrayUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OSApplicationConfigurable
    extends CloudSourceApplicationConfigurable<OSCloudConfiguration, OSDeploymentConfiguration, OSServerRuntimeInstance, OSApplicationConfiguration> {

  private JPanel myMainPanel;
  private JBRadioButton myExistingRadioButton;
  private ComboBox myExistingComboBox;
  private JBRadioButton myDefaultRadioButton;
  private JCheckBox myEnableScalingCheckBox;
  private JPanel myEmbeddableCartridgePanel;
  private ComboBox myGearSizesComboBox;
  private ComboBox myStandaloneCartridgeComboBox;
  private JPanel myNewApplicationSettingsPlaceHolder;
  private JPanel myNewApplicationSettingsPanel;
  private OSEmbeddableCartridgeEditor myEmbeddableCartridgeEditor;
  private final HideableDecorator myNewAppSettingsDecorator;

  public OSApplicationConfigurable(Project project, Disposable parentDisposable) {
    super(project, parentDisposable);
    $$$setupUI$$$();


    ActionListener updateApplicationListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateApplicationUI();
      }
    };
    myDefaultRadioButton.addActionListener(updateApplicationListener);
    myExistingRadioButton.addActionListener(updateApplicationListener);
    myExistingComboBox.addActionListener(updateApplicationListener);
    myStandaloneCartridgeComboBox.addActionListener(updateApplicationListener);
    myExistingRadioButton.setSelected(true);

    myNewAppSettingsDecorator = new HideableDecorator(myNewApplicationSettingsPlaceHolder, "New Application Settings", false);
    myNewAppSettingsDecorator.setContentComponent(myNewApplicationSettingsPanel);
    myNewAppSettingsDecorator.setOn(false);
  }

  protected JComboBox getExistingComboBox() {
    return myExistingComboBox;
  }

  @Override
  public void clearCloudData() {
    myStandaloneCartridgeComboBox.removeAllItems();
    myGearSizesComboBox.removeAllItems();
    myEmbeddableCartridgeEditor.setEmbeddableCartridges(ArrayUtil.EMPTY_STRING_ARRAY);
    super.clearCloudData();
  }

  @Override
  protected void loadCloudData() {
    super.loadCloudData();
    reloadCartridges();
  }

  private void reloadCartridges() {
    new ConnectionTask<OSDomainConfiguration>(this, "Loading application configuration") {

      @Override
      protected OSDomainConfiguration run(OSServerRuntimeInstance serverRuntime) throws ServerRuntimeException {
        return serverRuntime.getConfigurationDomain();
      }

      @Override
      protected void postPerform(OSDomainConfiguration domainConfiguration) {
        myStandaloneCartridgeComboBox.removeAllItems();
        for (String cartridge : domainConfiguration.getStandaloneCartridges()) {
          myStandaloneCartridgeComboBox.addItem(cartridge);
        }

        myGearSizesComboBox.removeAllItems();
        for (String gearSize : domainConfiguration.getGearSizes()) {
          myGearSizesComboBox.addItem(gearSize);
        }

        myEmbeddableCartridgeEditor.setEmbeddableCartridges(domainConfiguration.getEmbeddableCartridges());
      }
    }.performAsync();
  }

  protected void updateApplicationUI() {
    boolean isExisting = myExistingRadioButton.isSelected();
    boolean isDefault = myDefaultRadioButton.isSelected();
    myExistingComboBox.setEnabled(isExisting);
    myGearSizesComboBox.setEnabled(isDefault);
    myStandaloneCartridgeComboBox.setEnabled(isDefault);
    myEmbeddableCartridgeEditor.setEnabledPanel(isDefault);
    myEnableScalingCheckBox.setEnabled(isDefault);
    myNewAppSettingsDecorator.setEnabled(isDefault);
    if (!isDefault) {
      myNewAppSettingsDecorator.setOn(false);
    }
  }

  public JComponent getMainPanel() {
    return myMainPanel;
  }

  @Override
  public OSApplicationConfiguration createConfiguration() {
    return new OSApplicationConfiguration(
        myDefaultRadioButton.isSelected(),
        (String)myStandaloneCartridgeComboBox.getSelectedItem(),
        myEmbeddableCartridgeEditor.getEmbeddableCartridges(),
        myEnableScalingCheckBox.isSelected(),
        (String)myGearSizesComboBox.getSelectedItem(),
        myExistingRadioButton.isSelected(),
        (String)myExistingComboBox.getSelectedItem()
    );
  }

  public void validate() throws ConfigurationException {
    if (myExistingRadioButton.isSelected()) {
      if (myExistingComboBox.getSelectedItem() == null) {
        throw new ConfigurationException("Existing application should be chosen");
      }
    }
    if (myDefaultRadioButton.isSelected()) {
      if (myStandaloneCartridgeComboBox.getSelectedItem() == null) {
        throw new ConfigurationException("Standalone cartridge should be chosen");
      }
    }
  }

  private void createUIComponents() {
    myEmbeddableCartridgeEditor = new OSEmbeddableCartridgeEditor();
    myEmbeddableCartridgePanel = myEmbeddableCartridgeEditor.getMainPanel();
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
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myExistingRadioButton = new JBRadioButton();
    myExistingRadioButton.setSelected(true);
    myExistingRadioButton.setText("Existing:");
    myMainPanel.add(myExistingRadioButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    myDefaultRadioButton = new JBRadioButton();
    myDefaultRadioButton.setSelected(false);
    myDefaultRadioButton.setText("New:");
    myDefaultRadioButton.setHideActionText(false);
    myDefaultRadioButton.setEnabled(true);
    myMainPanel.add(myDefaultRadioButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(70, 20), null, 0, false));
    myNewApplicationSettingsPlaceHolder = new JPanel();
    myNewApplicationSettingsPlaceHolder.setLayout(new BorderLayout(0, 0));
    myMainPanel.add(myNewApplicationSettingsPlaceHolder, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
    myNewApplicationSettingsPanel = new JPanel();
    myNewApplicationSettingsPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myNewApplicationSettingsPlaceHolder.add(myNewApplicationSettingsPanel, BorderLayout.CENTER);
    final JLabel label1 = new JBLabel();
    label1.setText("Gear size:");
    myNewApplicationSettingsPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    myGearSizesComboBox = new ComboBox();
    myNewApplicationSettingsPanel.add(myGearSizesComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(315, 24), null, 0, false));
    final JLabel label2 = new JBLabel();
    label2.setText("Scaling:");
    myNewApplicationSettingsPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    myEnableScalingCheckBox = new JCheckBox();
    myEnableScalingCheckBox.setText("");
    myNewApplicationSettingsPanel.add(myEnableScalingCheckBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    final JLabel label3 = new JBLabel();
    label3.setText("Embeddable Cartridges:");
    myNewApplicationSettingsPanel.add(label3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    myNewApplicationSettingsPanel.add(myEmbeddableCartridgePanel, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(-1, 200), null, 0, false));
    myExistingComboBox = new ComboBox();
    myMainPanel.add(myExistingComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    final Spacer spacer1 = new Spacer();
    myMainPanel.add(spacer1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
    final JLabel label4 = new JBLabel();
    label4.setText("Standalone Cartridge:");
    myMainPanel.add(label4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    myStandaloneCartridgeComboBox = new ComboBox();
    myMainPanel.add(myStandaloneCartridgeComboBox, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    final ButtonGroup buttonGroup;
    buttonGroup = new ButtonGroup();
    buttonGroup.add(myExistingRadioButton);
    buttonGroup.add(myDefaultRadioButton);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
