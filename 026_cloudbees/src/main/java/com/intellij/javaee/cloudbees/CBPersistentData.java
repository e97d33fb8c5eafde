/*
 * Persisted settings for the remote server. They add a domain prefix to the base cloud data and
 * point validation at this integration's client library manager.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.oss.cloud.server.CloudClientLibraryManager;
import com.intellij.javaee.oss.cloud.server.CloudPersistentData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class CBPersistentData extends CloudPersistentData {
  /**
   * Starts empty, so checkConfiguration fails until a prefix is entered. The URL mapping and the
   * agent's init parameters both read this value.
   */
  public String DOMAIN_PREFIX = "";

  public void checkConfiguration(final @Nullable Project project, final @Nullable JComponent contextComponent)
    throws RuntimeConfigurationException {
    super.checkConfiguration(project, contextComponent);
    // Runs after the base checks, so a base failure is reported before a missing prefix.
    if (StringUtil.isEmpty(DOMAIN_PREFIX)) {
      throw new RuntimeConfigurationError("Domain name required");
    }
  }

  protected CloudClientLibraryManager getClientLibraryManager() {
    return CBClientLibraryManager.getInstance();
  }
}
