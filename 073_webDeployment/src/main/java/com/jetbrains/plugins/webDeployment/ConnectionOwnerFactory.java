/*
 * Builds connection owners from either a UI component or a project, leaving the other one null, so
 * dialogs can be parented to whichever is known.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.project.Project;

import java.awt.Component;

import org.jetbrains.annotations.NotNull;

public class ConnectionOwnerFactory {
  private ConnectionOwnerFactory() {
  }

  public static ConnectionOwner createConnectionOwner(@NotNull Component component) {
    return create(component, null);
  }

  public static ConnectionOwner createConnectionOwner(@NotNull Project project) {
    return create(null, project);
  }

  /**
   * Either argument may be null; the anonymous owner keeps the two values it was given and returns
   * them unchanged on every call.
   */
  public static ConnectionOwner create(Component component, Project project) {
    return new ConnectionOwner() {
      @Override
      public Component getComponentForDialogCreation() {
        return component;
      }

      @Override
      public Project getProjectForDialogCreation() {
        return project;
      }
    };
  }
}
