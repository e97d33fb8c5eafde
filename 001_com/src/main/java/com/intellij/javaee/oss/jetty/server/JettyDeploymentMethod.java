package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;

import java.io.File;
import java.io.IOException;

/**
 * A way Jetty takes a deployment: what is put where, and taken away on undeploy; Jetty's own scanner then starts or
 * stops the web application.
 */
public abstract class JettyDeploymentMethod extends DeploymentMethod {
  protected JettyDeploymentMethod(String name) {
    super(name);
  }

  public abstract boolean deploy(DeploymentModel deployment, File source, JettyServerModel serverModel)
    throws IOException, RuntimeConfigurationException;

  public abstract boolean undeploy(DeploymentModel deployment, File source, JettyServerModel serverModel);
}
