// Stand-in for the host's settings of the cloud application a module is deployed as: the chosen account, connected through
// its server connection; the existing applications are its deployments, listed into the subclass's combo box.
package com.intellij.remoteServer.impl.module;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.agent.util.CloudAgentConfigBase;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.runtime.Deployment;
import com.intellij.remoteServer.runtime.ServerConnection;
import com.intellij.remoteServer.runtime.ServerConnectionManager;
import com.intellij.remoteServer.util.CloudServerRuntimeInstance;
import com.intellij.remoteServer.util.ServerRuntimeException;

import javax.swing.JComboBox;

public abstract class CloudSourceApplicationConfigurable<SC extends CloudAgentConfigBase, DC, SR extends CloudServerRuntimeInstance<DC, ?, SC>, AC> {
  private final Project myProject;
  private RemoteServer<SC> myAccount;

  public CloudSourceApplicationConfigurable(Project project, Disposable parentDisposable) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  protected abstract JComboBox getExistingComboBox();

  public abstract AC createConfiguration();

  /** Chooses the account whose data the settings show. */
  public void setAccount(RemoteServer<SC> account) {
    myAccount = account;
    clearCloudData();
    if (account != null) loadCloudData();
  }

  /** The account's runtime, connecting where needed. */
  @SuppressWarnings("unchecked")
  public SR getServerRuntime() throws ServerRuntimeException {
    ServerConnection<DC> connection = ServerConnectionManager.getInstance().getOrCreateConnection(myAccount);
    connection.connectIfNeeded();
    if (connection.getRuntimeInstance() == null) throw new ServerRuntimeException(connection.getStatusText());
    return (SR)connection.getRuntimeInstance();
  }

  public void clearCloudData() {
    getExistingComboBox().removeAllItems();
  }

  protected void loadCloudData() {
    ServerConnection<?> connection = ServerConnectionManager.getInstance().getOrCreateConnection(myAccount);
    connection.connectIfNeeded();
    for (Deployment deployment : connection.getDeployments()) getExistingComboBox().addItem(deployment.getName());
  }
}
