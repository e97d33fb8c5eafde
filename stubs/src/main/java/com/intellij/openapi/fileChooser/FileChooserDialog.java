// Stand-in for the host's file chooser dialog: the files the user chose.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileChooserDialog {
  VirtualFile[] choose(VirtualFile toSelect, Project project);
}
