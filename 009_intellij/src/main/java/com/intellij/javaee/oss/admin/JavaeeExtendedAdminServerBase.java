/*
 * Adapts an agent-based admin server so that callers get its agent extension and deployment naming
 * through a JavaeeServerDeployExtension. Subclasses supply only the one-argument
 * getDeploymentName, which every naming path here ends in.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.agent.AgentDeployExtension;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.server.JavaeeServerDeployExtension;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class JavaeeExtendedAdminServerBase extends JavaeeAgentAdminServerBase {

  protected JavaeeExtendedAdminServerBase(AgentProxyFactory agentProxyFactory, List<File> instanceLibraries, final List<Class<?>> commonJarClasses,
      String specificsRuntimeModuleName, String specificsBuildJarPath,
      final String agentClassName) throws Exception {
    super(agentProxyFactory, instanceLibraries, commonJarClasses, specificsRuntimeModuleName, specificsBuildJarPath, agentClassName);
  }

  public JavaeeServerDeployExtension getExtension() {
    // Each call builds a new anonymous adapter whose methods call back into this instance, so it
    // always reflects the server's current state.
    return new JavaeeServerDeployExtension() {
      public AgentDeployExtension getAgentExtension() {
        // This cast throws ClassCastException if the base class returns an extension that is not
        // an AgentDeployExtension.
        return (AgentDeployExtension) JavaeeExtendedAdminServerBase.this.getAgentExtension();
      }

      public String getDeploymentName(final DeploymentModel deploymentModel) {
        return JavaeeExtendedAdminServerBase.this.getDeploymentName(deploymentModel);
      }
    };
  }

  /**
   * The source file is ignored, so naming depends on the deployment model alone.
   */
  @NotNull
  protected String getDeploymentName(final DeploymentModel deployment, final File source) throws Exception {
    return getDeploymentName(deployment);
  }

  protected abstract String getDeploymentName(final DeploymentModel deployment);
}
