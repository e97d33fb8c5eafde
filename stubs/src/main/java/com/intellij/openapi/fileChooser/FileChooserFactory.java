// Stand-in for the host's file dialogs: a save dialog is shown to nobody and stays cancelled.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;

public class FileChooserFactory {
  private static final FileChooserFactory ourInstance = new FileChooserFactory();

  public static FileChooserFactory getInstance() {
    return ourInstance;
  }

  public FileSaverDialog createSaveFileDialog(FileSaverDescriptor descriptor, Project project) {
    return (baseDir, filename) -> null;
  }
}
