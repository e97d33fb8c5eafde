// Stand-in for the host's browse listener of a text field with a browse button.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import javax.swing.JTextField;

public class TextBrowseFolderListener extends ComponentWithBrowseButton.BrowseFolderActionListener<JTextField> {
  private TextFieldWithBrowseButton myOwner;

  public TextBrowseFolderListener(FileChooserDescriptor descriptor) {
    this(descriptor, null);
  }

  public TextBrowseFolderListener(FileChooserDescriptor descriptor, Project project) {
    super(null, null, null, project, descriptor, TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT);
  }

  void setOwnerComponent(TextFieldWithBrowseButton owner) {
    myOwner = owner;
  }

  @Override
  protected com.intellij.openapi.vfs.VirtualFile getInitialFile() {
    String text = myOwner == null ? null : myOwner.getText();
    return text == null || text.isEmpty() ? null : com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(text);
  }

  @Override
  protected void onFileChosen(com.intellij.openapi.vfs.VirtualFile chosenFile) {
    // The path goes in as getPath gives it, with forward slashes, where the host writes the file's
    // presentable, system-dependent path.
    if (myOwner != null) myOwner.setText(chosenFile.getPath());
  }
}
