package com.intellij.javaee.cloudbees;

import com.intellij.javaee.oss.server.JavaeeDeploymentProvider;

/**
 * CloudBees takes web archives: the agent uploads the WAR file, and a local run serves the first one.
 */
public class CBDeploymentProvider extends JavaeeDeploymentProvider {
  public CBDeploymentProvider() {
    super(true);
  }
}
