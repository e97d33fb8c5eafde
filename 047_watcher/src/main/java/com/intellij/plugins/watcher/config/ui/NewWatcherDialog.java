/*
 * Edits one TaskOptions. The constructor copies each of its values into a text field, checkbox or
 * combo; createCenterPanel lays these out as a labeled form; and getTaskOptions builds a copy of
 * the original with the edited values written back. Settings that have no field, such as the
 * environment and the output filters, reach the result only through createCopy. The options object
 * passed in is read and then copied, and is never changed by this class.
 */
package com.intellij.plugins.watcher.config.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.util.ui.FormBuilder;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/**
 * Edits one watcher: its name, description, files (extension and scope), program with arguments, working directory and
 * output paths, its flags and what its exit code shows. The environment and output filters stay as given.
 */
public class NewWatcherDialog extends DialogWrapper {
  /**
   * The options the dialog opened with. getTaskOptions copies them again on each call, so repeated
   * calls do not affect one another.
   */
  private final TaskOptions myOptions;
  private final JTextField myName = new JTextField();
  private final JTextField myDescription = new JTextField();
  private final JTextField myFileExtension = new JTextField();
  private final JTextField myScopeName = new JTextField();
  private final JTextField myProgram = new JTextField();
  private final JTextField myArguments = new JTextField();
  private final JTextField myWorkingDir = new JTextField();
  private final JTextField myOutput = new JTextField();
  private final JCheckBox myImmediateSync = new JCheckBox("Immediate file synchronization");
  private final JCheckBox myTrackOnlyRoot = new JCheckBox("Track only root files");
  private final JCheckBox myCheckSyntaxErrors = new JCheckBox("Run only when the file has no syntax errors");
  private final JCheckBox myOutputFromStdout = new JCheckBox("Create output file from stdout");
  /**
   * The combo offers every ExitCodeBehavior constant, in declaration order.
   */
  private final JComboBox<TaskOptions.ExitCodeBehavior> myExitCodeBehavior = new JComboBox<TaskOptions.ExitCodeBehavior>(TaskOptions.ExitCodeBehavior.values());

  public NewWatcherDialog(@NotNull Project project, @NotNull TaskOptions options, String title) {
    super(project);
    myOptions = options;
    setTitle(title);
    myName.setText(options.getName());
    myDescription.setText(options.getDescription());
    myFileExtension.setText(options.getFileExtension());
    myScopeName.setText(options.getScopeName());
    myProgram.setText(options.getProgram());
    myArguments.setText(options.getArguments());
    myWorkingDir.setText(options.getWorkingDir());
    // A null value from the options shows as an empty field, because JTextField treats null text
    // as empty; the field then reads back as "".
    myOutput.setText(options.getOutput());
    myImmediateSync.setSelected(options.isImmediateSync());
    myTrackOnlyRoot.setSelected(options.isTrackOnlyRoot());
    myCheckSyntaxErrors.setSelected(options.isCheckSyntaxErrors());
    myOutputFromStdout.setSelected(options.isOutputFromStdout());
    myExitCodeBehavior.setSelectedItem(options.getExitCodeBehavior());
    // init comes after every field is filled, because DialogWrapper.init calls createCenterPanel
    // to build the form from these components.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    // Nine labeled rows are followed by the four checkboxes, each added with an indent of 0.
    return FormBuilder.createFormBuilder()
      .addLabeledComponent("Name:", myName)
      .addLabeledComponent("Description:", myDescription)
      .addLabeledComponent("File type (extension):", myFileExtension)
      .addLabeledComponent("Scope:", myScopeName)
      .addLabeledComponent("Program:", myProgram)
      .addLabeledComponent("Arguments:", myArguments)
      .addLabeledComponent("Working directory:", myWorkingDir)
      .addLabeledComponent("Output paths to refresh:", myOutput)
      .addLabeledComponent("Show console:", myExitCodeBehavior)
      .addComponent(myImmediateSync, 0)
      .addComponent(myTrackOnlyRoot, 0)
      .addComponent(myCheckSyntaxErrors, 0)
      .addComponent(myOutputFromStdout, 0)
      .getPanel();
  }

  /** A copy of the watcher with what the dialog's fields hold. */
  @NotNull
  public TaskOptions getTaskOptions() {
    // Writing to a copy leaves myOptions untouched, so a cancelled dialog changes nothing. Text
    // options come back as the fields' text, which is never null.
    TaskOptions options = myOptions.createCopy();
    options.setName(myName.getText());
    options.setDescription(myDescription.getText());
    options.setFileExtension(myFileExtension.getText());
    options.setScopeName(myScopeName.getText());
    options.setProgram(myProgram.getText());
    options.setArguments(myArguments.getText());
    options.setWorkingDir(myWorkingDir.getText());
    options.setOutput(myOutput.getText());
    options.setImmediateSync(myImmediateSync.isSelected());
    options.setTrackOnlyRoot(myTrackOnlyRoot.isSelected());
    options.setCheckSyntaxErrors(myCheckSyntaxErrors.isSelected());
    options.setOutputFromStdout(myOutputFromStdout.isSelected());
    // The combo holds only ExitCodeBehavior constants, so the cast matches whatever is selected.
    options.setExitCodeBehavior((TaskOptions.ExitCodeBehavior)myExitCodeBehavior.getSelectedItem());
    return options;
  }
}
