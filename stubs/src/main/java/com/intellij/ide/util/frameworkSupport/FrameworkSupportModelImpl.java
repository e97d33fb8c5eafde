// Stand-in for the host's FrameworkSupportModelImpl: plain.
package com.intellij.ide.util.frameworkSupport;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ui.configuration.projectRoot.LibrariesContainer;
import com.intellij.openapi.util.UserDataHolderBase;

public class FrameworkSupportModelImpl extends UserDataHolderBase implements FrameworkSupportModel {
  private final Project myProject;

  /**
   * The libraries path and container are ignored here, unlike the host, which keeps them.
   */
  public FrameworkSupportModelImpl(Project project, String baseDirectoryForLibrariesPath, LibrariesContainer librariesContainer) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }
}
