// Stand-in for the host's project manager: the stand-in keeps no list of open projects.
package com.intellij.openapi.project;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();

  public static ProjectManager getInstance() {
    return ourInstance;
  }

  public Project[] getOpenProjects() {
    return new Project[0];
  }
}
