/*
 * Edits memory and instance count for CloudConfigEditor, which supplies the memory range through
 * init and calls resetEditorFrom and applyEditorTo. The memory combo box holds an empty-string
 * entry followed by the range's Integer sizes, and that empty entry stands for null. The instances
 * field is parsed as an integer, and a blank field means null.
 */
package com.intellij.javaee.cloudfoundry.application.settings;

import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRange;
import com.intellij.javaee.oss.cloud.server.config.CloudConfigEditor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/**
 * An application's memory, chosen among the range's sizes (none chosen: the application's own), and its instance
 * count (empty: the application's own).
 */
public class AppSettingsEditor extends CloudConfigEditor<CFAppSettings, CFAppSettingsRange> {
  private final JPanel myMainPanel = new JPanel(new GridLayout(2, 2));
  private final JComboBox myMemoryComboBox = new JComboBox();
  private final JTextField myInstancesField = new JTextField();

  public AppSettingsEditor() {
    myMainPanel.add(new JLabel("Memory (MB):"));
    myMainPanel.add(myMemoryComboBox);
    myMainPanel.add(new JLabel("Instances:"));
    myMainPanel.add(myInstancesField);
  }

  public void init(Project project, CFAppSettingsRange range) {
    // init can run again when the range changes. The previous choice is saved and selected again,
    // so a size that is still offered stays chosen. Otherwise the combo box keeps the empty entry,
    // which it selected when that entry was added first.
    Object selected = myMemoryComboBox.getSelectedItem();
    myMemoryComboBox.removeAllItems();
    // applyEditorTo turns anything that is not an Integer, this empty entry included, into null.
    myMemoryComboBox.addItem("");
    for (int memory : range.getMemoryChoices()) {
      myMemoryComboBox.addItem(memory);
    }
    myMemoryComboBox.setSelectedItem(selected);
  }

  protected void resetEditorFrom(CFAppSettings settings) {
    // An Integer is selected only if the range offers it; with choices 64, 128, 256 and 512,
    // memory 128 selects 128.
    myMemoryComboBox.setSelectedItem(settings.getMemory() == null ? "" : settings.getMemory());
    myInstancesField.setText(settings.getInstances() == null ? "" : String.valueOf(settings.getInstances()));
  }

  protected void applyEditorTo(CFAppSettings settings) throws ConfigurationException {
    // The settings must be a CFAppSettingsImpl, since the interface has no setters.
    CFAppSettingsImpl result = (CFAppSettingsImpl)settings;
    Object memory = myMemoryComboBox.getSelectedItem();
    result.setMemory(memory instanceof Integer ? (Integer)memory : null);
    String instances = myInstancesField.getText().trim();
    try {
      // A blank field means null and "2" gives 2. "x", or a number beyond the int range, raises
      // NumberFormatException, which is reported as a ConfigurationException after memory has
      // already been written.
      result.setInstances(instances.isEmpty() ? null : Integer.valueOf(instances));
    }
    catch (NumberFormatException e) {
      throw new ConfigurationException("Invalid number of instances");
    }
  }

  @NotNull
  protected JComponent createEditor() {
    return myMainPanel;
  }
}
