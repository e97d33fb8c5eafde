// Stand-in for the host's file chooser dialog: the files the user chose.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileChooserDialog {
  VirtualFile[] choose(VirtualFile toSelect, Project project);

  default VirtualFile[] choose(Project project, VirtualFile... toSelect) {
    return choose(toSelect.length > 0 ? toSelect[0] : null, project);
  }
}
