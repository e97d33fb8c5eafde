/*
 * Extends the deploy extension with per-application operations keyed by application name: reading
 * and writing settings, reading and writing bound services, and getting debug host and port. It
 * also covers the allowed settings range, the available services, the application services domain,
 * and a register call that reports success as a boolean.
 */
package com.intellij.javaee.cloudfoundry.agent;

import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsRange;
import com.intellij.javaee.oss.agent.AgentDeployExtension;

public interface CFAgentExtension extends AgentDeployExtension {
  CFAppSettingsRange getAppSettingsRange();

  CFAppSettings getAppSettings(final String appName);

  void setAppSettings(final String appName, final CFAppSettings appSettings);


  CFServicesDomain getServicesDomain();

  CFAppServicesDomain getAppServicesDomain();

  void setAppServicesDomain(final CFAppServicesDomain appServicesDomain);

  CFAppServices getAppServices(final String appName);

  void setAppServices(final String appName, final CFAppServices appServices);


  boolean register();

  CFDebugInfo getDebugInfo(final String appName);
}
