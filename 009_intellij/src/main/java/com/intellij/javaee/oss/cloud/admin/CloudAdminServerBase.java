/*
 * An agent admin for a cloud account. start replaces the passed username and password with those
 * stored in the subclass's CloudPersistentData when that data exists. getExtension exposes the
 * agent's extension as a server extension, and deployment names come from the CloudServerModel
 * given at construction, with the source file ignored.
 */
package com.intellij.javaee.oss.cloud.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.cloud.server.CloudPersistentData;
import com.intellij.javaee.oss.cloud.server.CloudServerModel;
import com.intellij.javaee.oss.server.JavaeeServerExtension;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Admin of a cloud account through the integration's agent: the agent logs in with the account's user and password,
 * and deployments are named by the server model.
 */
public abstract class CloudAdminServerBase extends JavaeeAgentAdminServerBase {
  private final CloudServerModel myServerModel;

  protected CloudAdminServerBase(AgentProxyFactory agentProxyFactory, List<File> instanceLibraries, CloudServerModel serverModel,
                                 List<?> commonJarClasses, String specificsRuntimeModuleName, String specificsBuildJarPath,
                                 String agentClassName) throws Exception {
    super(agentProxyFactory, instanceLibraries, commonJarClasses, specificsRuntimeModuleName, specificsBuildJarPath, agentClassName);
    myServerModel = serverModel;
  }

  /**
   * May return null, in which case start uses the credentials passed to it.
   */
  protected abstract CloudPersistentData getPersistentData();

  public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception {
    CloudPersistentData data = getPersistentData();
    // Host and port pass through unchanged; only the credentials are swapped.
    super.start(host, port, data == null ? username : data.USERNAME, data == null ? password : data.PASSWORD, callback);
  }

  /** The agent's extension, which the account's tasks and actions work through. */
  public JavaeeServerExtension getExtension() {
    // Each call creates a new wrapper, and the wrapper asks the agent for its extension every time
    // getAgentExtension is called.
    return new JavaeeServerExtension() {
      public AgentExtension getAgentExtension() {
        return CloudAdminServerBase.this.getAgentExtension();
      }
    };
  }

  protected String getDeploymentName(DeploymentModel deployment) {
    return myServerModel.getDeploymentName(deployment);
  }

  @NotNull
  protected String getDeploymentName(DeploymentModel deployment, File source) {
    // The source file plays no part; the name is the one the server model gives the deployment.
    return getDeploymentName(deployment);
  }
}
