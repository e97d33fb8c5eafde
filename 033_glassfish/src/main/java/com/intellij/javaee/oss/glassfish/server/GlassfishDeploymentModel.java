package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.server.JavaeeDeploymentModelWithContext;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * A deployment of a GlassFish run configuration, with its context root.
 */
public class GlassfishDeploymentModel extends JavaeeDeploymentModelWithContext {
  public GlassfishDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    super(commonModel, source);
  }
}
