// Stand-in for the host's project manager: the open projects are those opened through it (the start opens none).
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  private static final ProjectManager ourInstance = new ProjectManager();
  private final List<Project> myOpenProjects = new CopyOnWriteArrayList<>();

  public static ProjectManager getInstance() {
    return ourInstance;
  }

  public Project[] getOpenProjects() {
    return myOpenProjects.toArray(new Project[0]);
  }

  public boolean openProject(Project project) {
    return myOpenProjects.add(project);
  }

  public boolean closeProject(Project project) {
    return myOpenProjects.remove(project);
  }
}
