// Stand-in for the host's connection to a remote server: connects through the server type's connector, lists the runtime
// instance's deployments (one deployment object per name, its runtime that of the last listing) and keeps a log manager per
// deployment.
package com.intellij.remoteServer.runtime;

import com.intellij.remoteServer.ServerType;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.impl.runtime.log.DeploymentLogManagerImpl;
import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;
import com.intellij.remoteServer.runtime.deployment.ServerRuntimeInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the platform, where ServerConnection is an interface, this stub is a class that does the
 * work: connectIfNeeded runs the connector on the calling thread and lists deployments only when
 * it reported success before connect returned; each successful listing keeps one Deployment per
 * name, given its newest runtime, and each deployment one log manager.
 */
public class ServerConnection<D> {
  private final RemoteServer<?> myServer;
  private ServerRuntimeInstance<D> myRuntimeInstance;
  private String myStatusText;
  private final List<Deployment> myDeployments = new ArrayList<>();
  private final Map<Deployment, DeploymentLogManagerImpl> myLogManagers = new HashMap<>();

  ServerConnection(RemoteServer<?> server) {
    myServer = server;
  }

  public RemoteServer<?> getServer() {
    return myServer;
  }

  public ServerRuntimeInstance<D> getRuntimeInstance() {
    return myRuntimeInstance;
  }

  /** The last error of connecting or listing, else null. */
  public String getStatusText() {
    return myStatusText;
  }

  /** Connects where not connected yet, then lists the deployments. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public synchronized void connectIfNeeded() {
    if (myRuntimeInstance != null) return;
    ((ServerType)myServer.getType()).createConnector(myServer, new ServerTaskExecutor()).connect(new ServerConnector.ConnectionCallback<D>() {
      @Override
      public void connected(ServerRuntimeInstance<D> serverRuntimeInstance) {
        myRuntimeInstance = serverRuntimeInstance;
        myStatusText = null;
      }

      @Override
      public void errorOccurred(String errorMessage) {
        myStatusText = errorMessage;
      }
    });
    if (myRuntimeInstance != null) computeDeployments();
  }

  public synchronized void computeDeployments() {
    Map<String, DeploymentRuntime> listed = new java.util.LinkedHashMap<>();
    myRuntimeInstance.computeDeployments(new ServerRuntimeInstance.ComputeDeploymentsCallback() {
      @Override
      public void addDeployment(String name, DeploymentRuntime runtime) {
        listed.put(name, runtime);
      }

      @Override
      public void succeeded() {
        List<Deployment> deployments = new ArrayList<>();
        for (Map.Entry<String, DeploymentRuntime> entry : listed.entrySet()) {
          Deployment deployment = findDeployment(entry.getKey());
          if (deployment == null) deployment = new Deployment(entry.getKey(), entry.getValue(), ServerConnection.this);
          deployment.setRuntime(entry.getValue());
          deployments.add(deployment);
        }
        myDeployments.clear();
        myDeployments.addAll(deployments);
      }

      @Override
      public void errorOccurred(String errorMessage) {
        myStatusText = errorMessage;
      }
    });
  }

  private Deployment findDeployment(String name) {
    for (Deployment deployment : myDeployments) {
      if (deployment.getName().equals(name)) return deployment;
    }
    return null;
  }

  public synchronized List<Deployment> getDeployments() {
    return new ArrayList<>(myDeployments);
  }

  public synchronized DeploymentLogManagerImpl getLogManager(Deployment deployment) {
    return myLogManagers.computeIfAbsent(deployment, d -> new DeploymentLogManagerImpl());
  }
}
