// Stand-in for the host's project component base: the project it belongs to.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;

public abstract class AbstractProjectComponent implements ProjectComponent {
  protected final Project myProject;

  protected AbstractProjectComponent(Project project) {
    myProject = project;
  }
}
