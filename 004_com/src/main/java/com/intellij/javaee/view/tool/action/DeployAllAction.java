/*
 * Deploys every deployment model of each selected server that is connected and has a server
 * instance. Items for all such servers go into one DeploymentWorker and are compiled and deployed
 * together by a single call.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DeployAllAction extends ServerActionBase {
  public DeployAllAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.deploy.all.name"),
          ServersBundle.message("ServersToolWindowContent.action.deploy.all.description"),
          AllIcons.Nodes.Deploy);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    final DeploymentWorker worker = new DeploymentWorker(content.getProject());
    Set<ServerNode> servers = content.getSelectedServers();
    for (ServerNode node : servers) {
      final CommonStrategy server = node.getCommonStrategy();
      final J2EEServerInstance serverInstance = content.getServersConfigManager().getServerInstance(server);
      // Servers without an instance, or not connected, add nothing; if no server qualifies, the
      // worker stays empty and compileAndDeploy returns at once.
      if (serverInstance != null && isEnabledForServer(node)) {
        for (DeploymentModel model : server.getDeploymentModels()) {
          worker.addDeploymentItem(serverInstance, model);
        }
      }
    }
    worker.compileAndDeploy();
  }

  @Override
  protected boolean isEnabledForServer(ServerNode server) {
    return server.isConnected();
  }
}
