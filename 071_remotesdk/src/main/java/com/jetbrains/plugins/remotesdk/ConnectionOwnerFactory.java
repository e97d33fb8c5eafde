package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;

import java.awt.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Owners of the SSH connections that remote SDKs open: dialogs about them go to the project, or to
 * the component when there is no project.
 */
public class ConnectionOwnerFactory {
  private ConnectionOwnerFactory() {
  }

  public static ConnectionOwner createConnectionOwner(@Nullable Project project) {
    return createConnectionOwner(project, null);
  }

  public static ConnectionOwner createConnectionOwner(@Nullable Project project, @Nullable Component component) {
    return com.jetbrains.plugins.webDeployment.ConnectionOwnerFactory.create(component, project);
  }
}
