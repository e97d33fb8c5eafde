// Stand-in for the host's task that indexes a project's files: the stand-in keeps no index, so the task does nothing.
package com.intellij.util.indexing;

import com.intellij.openapi.project.DumbModeTask;
import com.intellij.openapi.project.Project;

public class UnindexedFilesUpdater extends DumbModeTask {
  public UnindexedFilesUpdater(Project project, boolean startSuspended) {
  }

  @Override
  public void performInDumbMode(com.intellij.openapi.progress.ProgressIndicator indicator) {
  }
}
