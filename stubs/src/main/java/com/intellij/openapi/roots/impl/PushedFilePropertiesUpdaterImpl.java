// Stand-in for the host's implementation of pushed file properties: the value is kept on the file object.
package com.intellij.openapi.roots.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PushedFilePropertiesUpdaterImpl extends PushedFilePropertiesUpdater {
  PushedFilePropertiesUpdaterImpl(Project project) {
    super(project);
  }

  @SuppressWarnings("unchecked")
  public static void updateValue(Project project, VirtualFile fileOrDir, Object value, FilePropertyPusher pusher) {
    pusher.getFileDataKey().set(fileOrDir, value);
  }
}
