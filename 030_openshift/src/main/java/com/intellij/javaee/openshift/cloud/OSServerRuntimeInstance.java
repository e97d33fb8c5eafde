/*
 * Connects an OpenShift 2 account through an agent loaded by class name, and exposes that agent's
 * domain settings. connect runs the agent's connect on the agent task executor and reports the
 * outcome to the connection callback. getConfigurationDomain and every application runtime made
 * here use that same executor. deploy throws and disconnect does nothing.
 */
package com.intellij.javaee.openshift.cloud;

import com.intellij.javaee.openshift.agent.cloud.OSCloudAgent;
import com.intellij.javaee.openshift.agent.cloud.OSDomainConfiguration;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remoteServer.ServerType;
import com.intellij.remoteServer.agent.util.CloudAgentConfigBase;
import com.intellij.remoteServer.agent.util.CloudAgentLogger;
import com.intellij.remoteServer.agent.util.CloudRemoteApplication;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.runtime.ServerConnector;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;
import com.intellij.remoteServer.runtime.deployment.DeploymentLogManager;
import com.intellij.remoteServer.runtime.deployment.DeploymentTask;
import com.intellij.remoteServer.util.AgentTaskExecutor;
import com.intellij.remoteServer.util.CallbackWrapper;
import com.intellij.remoteServer.util.CloudApplicationRuntime;
import com.intellij.remoteServer.util.CloudServerRuntimeInstance;
import com.intellij.remoteServer.util.ServerRuntimeException;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * OpenShift 2 runtime: lists the account's applications and the domain's cartridges and gear sizes through its agent.
 * Deploy is not supported.
 */
public class OSServerRuntimeInstance extends CloudServerRuntimeInstance<OSDeploymentConfiguration, OSCloudAgent, OSCloudConfiguration> {
  private static final Logger LOG = Logger.getInstance("#" + OSServerRuntimeInstance.class.getName());

  public OSServerRuntimeInstance(RemoteServer<OSCloudConfiguration> server, ServerTaskExecutor taskExecutor,
                                 List<File> clientLibrary) throws Exception {
    // The account settings are handed on as CloudAgentConfigBase. The agent is created from the
    // class named in the string, and the test agent OSCloudAgentImpl is declared under that name.
    // The OpenShift 2 test passes an empty client library.
    super((CloudAgentConfigBase)server.getConfiguration(), taskExecutor, clientLibrary, Collections.emptyList(), null, null,
          OSCloudAgent.class, "com.intellij.javaee.openshift.agent.cloud.OSCloudAgentImpl");
  }

  public OSDomainConfiguration getConfigurationDomain() throws ServerRuntimeException {
    // The call runs through the agent task executor; a failure reaches the caller as
    // ServerRuntimeException.
    return getAgentTaskExecutor().execute(() -> getAgent().getConfigurationDomain());
  }

  @Override
  public void connect(ServerConnector.ConnectionCallback<OSDeploymentConfiguration> callback) {
    getAgentTaskExecutor().execute(() -> {
      // The agent task executor is passed to the agent as its error handler. An error the agent
      // reports there, such as the test agent's refusal of any password but "secret", is expected
      // to end in onError below. Agent debug output goes to this class's logger.
      getAgent().connect(getConfiguration(), getAgentTaskExecutor(), new CloudAgentLogger() {
        @Override
        public void debugEx(Exception e) {
          LOG.debug(e);
        }

        @Override
        public void debug(String message) {
          LOG.debug(message);
        }
      });
      // The task yields no value; returning null only completes it so the wrapper can be notified.
      return null;
    }, new CallbackWrapper<Object>() {
      @Override
      public void onSuccess(Object result) {
        // The runtime is handed to the callback only after the agent's connect has finished
        // without a reported error.
        callback.connected(OSServerRuntimeInstance.this);
      }

      @Override
      public void onError(String errorMessage) {
        // The agent's message is passed on unchanged; the refused-account test expects "Invalid
        // credentials for developer" here.
        callback.errorOccurred(errorMessage);
      }
    });
  }

  @Override
  protected CloudApplicationRuntime createApplicationRuntime(CloudRemoteApplication application) {
    // Each application runtime is named after the remote application and reuses this instance's
    // executors, so its calls queue on the same agent executor. Its cloud type is the registered
    // OSCloudType.
    return new CloudApplicationRuntime(application.getName()) {
      @Override
      public ServerTaskExecutor getTaskExecutor() {
        return OSServerRuntimeInstance.this.getTaskExecutor();
      }

      @Override
      public AgentTaskExecutor getAgentTaskExecutor() {
        return OSServerRuntimeInstance.this.getAgentTaskExecutor();
      }

      @Override
      protected ServerType<?> getCloudType() {
        return OSCloudType.getInstance();
      }
    };
  }

  @Override
  public void deploy(DeploymentTask<OSDeploymentConfiguration> task, DeploymentLogManager logManager,
                     DeploymentOperationCallback callback) {
    // Always throws, whatever the arguments.
    throw new UnsupportedOperationException();
  }

  /**
   * Nothing is released on disconnect.
   */
  @Override
  public void disconnect() {
  }
}
