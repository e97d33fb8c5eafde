// Stand-in for the host's file status manager: the stand-in shows no statuses, so a change of them is ignored.
package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;

public class FileStatusManager {
  private static final FileStatusManager ourInstance = new FileStatusManager();

  public static FileStatusManager getInstance(Project project) {
    return ourInstance;
  }

  public void fileStatusesChanged() {
  }
}
