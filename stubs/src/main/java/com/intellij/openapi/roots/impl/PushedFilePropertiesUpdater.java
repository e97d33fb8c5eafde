// Stand-in for the host's updater of pushed file properties: a file takes its pusher's immediate value, else its parent's pushed one, else the given or default value, kept on the file object.
package com.intellij.openapi.roots.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PushedFilePropertiesUpdater {
  private final Project myProject;

  PushedFilePropertiesUpdater(Project project) {
    myProject = project;
  }

  public static PushedFilePropertiesUpdater getInstance(Project project) {
    return new PushedFilePropertiesUpdater(project);
  }

  public <T> void findAndUpdateValue(VirtualFile fileOrDir, FilePropertyPusher<T> pusher, T moduleValue) {
    T value = pusher.getImmediateValue(myProject, fileOrDir);
    VirtualFile parent = fileOrDir.getParent();
    if (value == null && parent != null) value = pusher.getFileDataKey().get(parent);
    if (value == null) value = moduleValue;
    if (value == null) value = pusher.getDefaultValue();
    PushedFilePropertiesUpdaterImpl.updateValue(myProject, fileOrDir, value, pusher);
  }
}
