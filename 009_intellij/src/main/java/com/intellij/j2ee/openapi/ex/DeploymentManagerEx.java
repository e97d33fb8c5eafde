package com.intellij.j2ee.openapi.ex;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.deployment.JavaeeDeploymentListener;
import com.intellij.javaee.oss.server.DeploymentStatusManager;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.packaging.artifacts.Artifact;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Deployment manager of a project: deploys artifacts through the server's deployment provider, keeps the status of
 * each deployment (it is the status manager the project's server instances are made with) and tells the listeners
 * of the server instance running a deployment when its status changes.
 */
public class DeploymentManagerEx implements DeploymentStatusManager {
  private static final Key<DeploymentManagerEx> KEY = Key.create("DeploymentManagerEx");
  private final Map<J2EEServerInstance, List<JavaeeDeploymentListener>> myListeners = new ConcurrentHashMap<J2EEServerInstance, List<JavaeeDeploymentListener>>();
  private final Map<DeploymentModel, DeploymentStatus> myStatuses = new ConcurrentHashMap<DeploymentModel, DeploymentStatus>();

  public static DeploymentManagerEx getInstanceEx(Project project) {
    synchronized (project) {
      DeploymentManagerEx manager = project.getUserData(KEY);
      if (manager == null) project.putUserData(KEY, manager = new DeploymentManagerEx());
      return manager;
    }
  }

  /** The deployment provider of the run configuration's server; null where it has none. */
  public static DeploymentProvider getProvider(CommonModel commonModel) {
    return commonModel instanceof CommonStrategy ? ((CommonStrategy)commonModel).getDeploymentProvider() : null;
  }

  public void addDeploymentListener(J2EEServerInstance serverInstance, JavaeeDeploymentListener listener) {
    myListeners.computeIfAbsent(serverInstance, k -> new CopyOnWriteArrayList<JavaeeDeploymentListener>()).add(listener);
  }

  /** Deploys each artifact's deployment of the server's run configuration, as built, through the server's deployment provider. */
  public void deployArtifactsWithoutCompilation(J2EEServerInstance serverInstance, List<Artifact> artifacts) {
    CommonModel commonModel = serverInstance.getCommonModel();
    DeploymentProvider provider = getProvider(commonModel);
    if (provider == null) return;
    for (Artifact artifact : artifacts) {
      provider.doDeploy(commonModel.getProject(), serverInstance, commonModel.getDeploymentSettings().getOrCreateModel(artifact));
    }
  }

  public DeploymentStatus getDeploymentStatus(DeploymentModel deployment) {
    return myStatuses.get(deployment);
  }

  public void setDeploymentStatus(DeploymentModel deployment, DeploymentStatus status) {
    if (status == myStatuses.put(deployment, status)) return;
    for (Map.Entry<J2EEServerInstance, List<JavaeeDeploymentListener>> entry : myListeners.entrySet()) {
      if (entry.getKey().getCommonModel() != deployment.getCommonModel()) continue;
      for (JavaeeDeploymentListener listener : entry.getValue()) {
        listener.deploymentStatusChanged(deployment, status, deployment.getCommonModel());
      }
    }
  }

  /** Asks each server instance with listeners for the status of every deployment of its run configuration. */
  public void updateAllDeploymentStatus() {
    for (J2EEServerInstance instance : myListeners.keySet()) {
      if (!(instance instanceof JavaeeServerInstance)) continue;
      for (DeploymentModel deployment : instance.getCommonModel().getDeploymentModels()) {
        ((JavaeeServerInstance)instance).updateDeploymentStatus(deployment);
      }
    }
  }
}
