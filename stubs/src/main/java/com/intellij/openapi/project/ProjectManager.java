// Stand-in for the host's project manager: the open projects are those opened through it (the start opens none), each opening and closing told on the application bus.
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  public static final com.intellij.util.messages.Topic<ProjectManagerListener> TOPIC =
    com.intellij.util.messages.Topic.create("Project open and close events", ProjectManagerListener.class);
  private static final ProjectManager ourInstance = new ProjectManager();
  private final List<Project> myOpenProjects = new CopyOnWriteArrayList<>();

  public static ProjectManager getInstance() {
    return ourInstance;
  }

  public Project[] getOpenProjects() {
    return myOpenProjects.toArray(new Project[0]);
  }

  public boolean openProject(Project project) {
    myOpenProjects.add(project);
    com.intellij.openapi.application.ApplicationManager.getApplication().getMessageBus().syncPublisher(TOPIC).projectOpened(project);
    return true;
  }

  public boolean closeProject(Project project) {
    if (!myOpenProjects.remove(project)) return false;
    com.intellij.openapi.application.ApplicationManager.getApplication().getMessageBus().syncPublisher(TOPIC).projectClosed(project);
    return true;
  }
}
