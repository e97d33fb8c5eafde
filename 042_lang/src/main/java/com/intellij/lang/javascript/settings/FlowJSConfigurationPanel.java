/*
 * Builds the Flow section of the JavaScript settings form: a checkbox that turns the Flow service
 * on, a field for the Flow executable with a browse button and history, and a checkbox for
 * Flow-based resolution. setFlowSettings copies a stored settings object into the controls, and
 * getFlowSettings builds a new one from their current state. Clearing the service checkbox greys
 * out the other two controls.
 */
package com.intellij.lang.javascript.settings;

import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.flow.FlowJSSettings;
import com.intellij.lang.javascript.flow.FlowJSSettingsManager;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.SwingHelper;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;

class FlowJSConfigurationPanel {
  private JPanel myPanel;
  private JCheckBox myEnableService;
  private TextFieldWithHistoryWithBrowseButton myFlowExecutableCombobox;

  private JCheckBox myFlowResolveCheckBox;

  public FlowJSConfigurationPanel(@NotNull Project project) {
    myEnableService = new JBCheckBox(JSBundle.message("js.flow.enable.flow.service"), false);
    // The listener reads isSelected instead of the event, so the extra change events a button
    // raises for rollover and press only reapply the same state.
    myEnableService.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        updateEnabled(myEnableService.isSelected());
      }
    });

    myFlowExecutableCombobox = SwingHelper.createTextFieldWithHistoryWithBrowseButton(
      project,
      JSBundle.message("js.flow.settings.executable"),
      FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor(),
      () -> FlowJSSettingsManager.calcPossibleFlowExecutableFiles(project));

    JCheckBox flowResolveCheckBox = new JBCheckBox(JSBundle.message("js.flow.enable.flow.resolve"), false);
    flowResolveCheckBox.setToolTipText(JSBundle.message("js.flow.enable.flow.resolve.description"));
    myFlowResolveCheckBox = flowResolveCheckBox;

    myPanel = FormBuilder.createFormBuilder()
      .setVerticalGap(10)
      .addSeparator()
      .addComponent(myEnableService)
      .addLabeledComponent("&Flow executable:", myFlowExecutableCombobox)
      .addComponent(myFlowResolveCheckBox)
      .getPanel();

    // Hidden at start, so only an outside setVisible call shows it.
    myPanel.setVisible(false);
  }

  JPanel getPanel() {
    return myPanel;
  }

  public FlowJSSettings getFlowSettings() {
    return new FlowJSSettings.Builder()
      .setEnabled(myEnableService.isSelected())
      .setFlowExecutablePath(myFlowExecutableCombobox.getText())
      .setFlowResolveEnable(myFlowResolveCheckBox.isSelected())
      .build();
  }

  public void setFlowSettings(@NotNull FlowJSSettings settings) {
    String path = settings.getFlowExecutablePath();
    myEnableService.setSelected(settings.isEnabled());
    myFlowExecutableCombobox.setTextAndAddToHistory(FileUtil.toSystemDependentName(path));
    myFlowResolveCheckBox.setSelected(settings.getFlowResolveEnable());
    // Called explicitly because setSelected raises no change event when the box already holds that
    // value, which would leave the dependent controls out of step.
    updateEnabled(settings.isEnabled());
  }

  private void updateEnabled(boolean state) {
    myFlowExecutableCombobox.setEnabled(state);
    myFlowResolveCheckBox.setEnabled(state);
  }
}
