// Stand-in for the host's VCS manager of a project: the stand-in host has no VCS, so no file is under one.
package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectLevelVcsManager {
  private static final ProjectLevelVcsManager ourInstance = new ProjectLevelVcsManager();

  public static ProjectLevelVcsManager getInstance(Project project) {
    return ourInstance;
  }

  public AbstractVcs getVcsFor(VirtualFile file) {
    return null;
  }

  public VcsShowConfirmationOption getStandardConfirmation(VcsConfiguration.StandardConfirmation option, AbstractVcs vcs) {
    return new VcsShowConfirmationOption();
  }
}
