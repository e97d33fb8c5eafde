// Stand-in for the host's file dialogs: a save or choose dialog is shown to nobody and stays cancelled.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;

public class FileChooserFactory {
  private static final FileChooserFactory ourInstance = new FileChooserFactory();

  public static FileChooserFactory getInstance() {
    return ourInstance;
  }

  /** A chooser shown to nobody: it chooses no files. */
  public FileChooserDialog createFileChooser(FileChooserDescriptor descriptor, Project project, java.awt.Component parent) {
    return (toSelect, p) -> com.intellij.openapi.vfs.VirtualFile.EMPTY_ARRAY;
  }

  public FileSaverDialog createSaveFileDialog(FileSaverDescriptor descriptor, Project project) {
    return (baseDir, filename) -> null;
  }
}
