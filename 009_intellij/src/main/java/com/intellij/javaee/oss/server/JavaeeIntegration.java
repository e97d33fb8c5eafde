package com.intellij.javaee.oss.server;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.run.localRun.ExecutableObject;

import javax.swing.Icon;

/**
 * Base of the open-source server integrations.
 */
public abstract class JavaeeIntegration extends AppServerIntegration {
  public abstract String getName();

  public String getPresentableName() {
    return getName();
  }

  public Icon getBigIcon() {
    return getIcon();
  }

  public boolean pingSupported() {
    return true;
  }

  public boolean isStartupScriptTerminating(ExecutableObject startupScript) {
    return false;
  }
}
