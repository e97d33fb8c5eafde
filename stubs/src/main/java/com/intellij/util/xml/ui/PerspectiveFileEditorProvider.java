// Stand-in for the host's PerspectiveFileEditorProvider: plain.
package com.intellij.util.xml.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class PerspectiveFileEditorProvider {
  public abstract boolean accept(Project project, VirtualFile file);

  public abstract PerspectiveFileEditor createEditor(Project project, VirtualFile file);

  public double getWeight() {
    return 0;
  }
}
