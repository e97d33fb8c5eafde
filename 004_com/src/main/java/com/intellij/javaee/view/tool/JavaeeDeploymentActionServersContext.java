package com.intellij.javaee.view.tool;

import com.intellij.javaee.run.configuration.view.JavaeeDeploymentActionContext;
import com.intellij.javaee.view.ServersToolWindowContent;

/**
 * The deployment actions' context of the Application Servers tool window: its selected servers and artifacts.
 */
public class JavaeeDeploymentActionServersContext implements JavaeeDeploymentActionContext {
  private final ServersToolWindowContent myContent;

  public JavaeeDeploymentActionServersContext(ServersToolWindowContent content) {
    myContent = content;
  }

  public ServersToolWindowContent getContent() {
    return myContent;
  }
}
