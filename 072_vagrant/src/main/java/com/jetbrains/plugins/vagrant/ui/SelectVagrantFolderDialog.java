package com.jetbrains.plugins.vagrant.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.jetbrains.plugins.vagrant.VagrantSshConfig;
import com.jetbrains.plugins.vagrant.VagrantUtil;

import java.io.IOException;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

/**
 * Asks for the folder of a Vagrant instance; its SSH settings come from vagrant.
 */
public class SelectVagrantFolderDialog extends DialogWrapper {
  private final Project myProject;
  private final TextFieldWithBrowseButton myFolderField = new TextFieldWithBrowseButton();

  public SelectVagrantFolderDialog(Project project) {
    super(project);
    myProject = project;
    myFolderField.addBrowseFolderListener("Vagrant Instance Folder", null, project,
                                          FileChooserDescriptorFactory.createSingleFolderDescriptor());
    setTitle("Select Vagrant Instance Folder");
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return myFolderField;
  }

  /** The SSH settings of the instance in the chosen folder, or null (after telling the user) when vagrant gives none. */
  @Nullable
  public VagrantSshConfig createSshConfig() {
    try {
      return VagrantUtil.execSshConfigCommand(VagrantUtil.getVagrantExecutable(myProject, true), myFolderField.getText());
    }
    catch (IOException e) {
      Messages.showErrorDialog(myProject, e.getMessage(), "SSH Config Error");
      return null;
    }
  }
}
