// Stand-in for the host's connected cloud account: its agent is created by class name in a class loader over the client
// library and the specifics jar (whose parent, the host's, also holds the parts' agents); its applications are listed through
// the agent as deployments, in tasks run by the server task executor.
package com.intellij.remoteServer.util;

import com.intellij.remoteServer.agent.util.CloudAgent;
import com.intellij.remoteServer.agent.util.CloudAgentConfigBase;
import com.intellij.remoteServer.agent.util.CloudRemoteApplication;
import com.intellij.remoteServer.runtime.ServerConnector;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;
import com.intellij.remoteServer.runtime.deployment.ServerRuntimeInstance;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public abstract class CloudServerRuntimeInstance<DC, A extends CloudAgent, C extends CloudAgentConfigBase> extends ServerRuntimeInstance<DC> {
  private final C myConfiguration;
  private final ServerTaskExecutor myTaskExecutor;
  private final AgentTaskExecutor myAgentTaskExecutor = new AgentTaskExecutor();
  private final A myAgent;

  /**
   * This stub ignores commonJarClasses and specificsModuleName, which the platform uses in loading
   * the agent. Here the agent is just the named class's no-argument instance, built through a
   * loader over the listed jars.
   */
  @SuppressWarnings("unchecked")
  protected CloudServerRuntimeInstance(CloudAgentConfigBase configuration, ServerTaskExecutor taskExecutor, List<File> clientLibrary,
                                       List<Class<?>> commonJarClasses, String specificsModuleName, String specificsJarPath,
                                       Class<A> agentInterface, String agentClassName) throws Exception {
    myConfiguration = (C)configuration;
    myTaskExecutor = taskExecutor;
    List<URL> urls = new ArrayList<>();
    for (File file : clientLibrary) urls.add(file.toURI().toURL());
    if (specificsJarPath != null) urls.add(new File(specificsJarPath).toURI().toURL());
    ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), agentInterface.getClassLoader());
    myAgent = agentInterface.cast(loader.loadClass(agentClassName).getDeclaredConstructor().newInstance());
  }

  public C getConfiguration() {
    return myConfiguration;
  }

  public ServerTaskExecutor getTaskExecutor() {
    return myTaskExecutor;
  }

  public AgentTaskExecutor getAgentTaskExecutor() {
    return myAgentTaskExecutor;
  }

  protected A getAgent() {
    return myAgent;
  }

  public abstract void connect(ServerConnector.ConnectionCallback<DC> callback);

  protected abstract CloudApplicationRuntime createApplicationRuntime(CloudRemoteApplication application);

  protected List<CloudApplicationRuntime> getApplications() throws ServerRuntimeException {
    return getAgentTaskExecutor().execute(() -> {
      List<CloudApplicationRuntime> result = new ArrayList<>();
      for (CloudRemoteApplication application : getAgent().getApplications()) result.add(createApplicationRuntime(application));
      return result;
    });
  }

  @Override
  public void computeDeployments(ComputeDeploymentsCallback callback) {
    getTaskExecutor().submit(() -> {
      try {
        for (CloudApplicationRuntime runtime : getApplications()) callback.addDeployment(runtime.getApplicationName(), runtime);
        callback.succeeded();
      }
      catch (ServerRuntimeException e) {
        callback.errorOccurred(e.getMessage());
      }
    });
  }
}
