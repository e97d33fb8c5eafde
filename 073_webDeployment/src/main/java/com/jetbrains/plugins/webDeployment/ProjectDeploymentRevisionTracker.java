/*
 * Gives each project its own revision tracker.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

/**
 * The revision tracker of a project.
 */
public class ProjectDeploymentRevisionTracker implements DeploymentRevisionTracker {
  /**
   * Looks the tracker up as the project's service.
   */
  public static DeploymentRevisionTracker getInstance(Project project) {
    return ServiceManager.getService(project, ProjectDeploymentRevisionTracker.class);
  }
}
