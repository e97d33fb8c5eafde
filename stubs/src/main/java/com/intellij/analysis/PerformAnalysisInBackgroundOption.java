// Stand-in for the host's background choice of analyses: runs in the background.
package com.intellij.analysis;

import com.intellij.openapi.progress.PerformInBackgroundOption;
import com.intellij.openapi.project.Project;

public class PerformAnalysisInBackgroundOption implements PerformInBackgroundOption {
  private final Project myProject;

  public PerformAnalysisInBackgroundOption(Project project) {
    myProject = project;
  }
}
