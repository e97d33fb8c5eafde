/*
 * Adds getters for the application settings and bound services to the generic deployment callback.
 */
package com.intellij.javaee.cloudfoundry.agent;

import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;

public interface CFAgentDeploymentCallbackExtension extends AgentDeploymentCallbackExtension {
  CFAppSettings getAppSettings();

  CFAppServices getAppServices();
}
