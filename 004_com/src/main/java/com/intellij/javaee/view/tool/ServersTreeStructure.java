/*
 * Supplies the tree nodes of the Application Servers tool window, built anew each time a node's
 * children are asked for. The root holds a ServerNode for each CommonStrategy run configuration,
 * in RunManagerEx's sorted order. Each ServerNode holds an ArtifactNode for every configured
 * DeploymentModel, followed by one for each agent-reported DeploymentData whose name none of those
 * models has. State, connection, status and sync labels are read from ServersConfigManager,
 * DeploymentManagerEx and the sync tracker when a node is rendered, so the labels are only as
 * fresh as the last tree refresh.
 */
package com.intellij.javaee.view.tool;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.agent.DeploymentData;
import com.intellij.javaee.oss.server.JavaeeServerDeployExtension;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.view.ServerProcessState;
import com.intellij.javaee.view.ServersConfigManager;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTreeStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The tree of the Application Servers tool window: a node per app-server run configuration of the project, holding a
 * node per deployment of its settings and per further deployment its server's agent lists.
 */
public class ServersTreeStructure extends SimpleTreeStructure {
  private final Project myServersProject;
  /**
   * The root's children are rebuilt on every call, so added or removed run configurations show up
   * on the next update. Configurations that are not CommonStrategy are skipped.
   */
  private final SimpleNode myRoot = new SimpleNode() {
    public SimpleNode[] getChildren() {
      List<SimpleNode> result = new ArrayList<SimpleNode>();
      for (RunnerAndConfigurationSettings settings : RunManagerEx.getInstanceEx(myServersProject).getSortedConfigurations()) {
        if (settings.getConfiguration() instanceof CommonStrategy) result.add(new ServerNode(this, settings));
      }
      return result.toArray(new SimpleNode[0]);
    }
  };

  public ServersTreeStructure(Project project) {
    myServersProject = project;
  }

  public Object getRootElement() {
    return myRoot;
  }

  /**
   * Only deployment rows are declared leaves up front. A server row stays expandable even when it
   * has no deployments.
   */
  public boolean isAlwaysLeaf(Object element) {
    return element instanceof ArtifactNode;
  }

  /**
   * Looked up on each call instead of being stored, so every node sees the project's current
   * manager.
   */
  private ServersConfigManager getManager() {
    return ServersConfigManager.getInstance(myServersProject);
  }

  public class ServerNode extends SimpleNode {
    private final RunnerAndConfigurationSettings mySettings;

    ServerNode(SimpleNode parent, RunnerAndConfigurationSettings settings) {
      super(parent);
      mySettings = settings;
    }

    public RunnerAndConfigurationSettings getValue() {
      return mySettings;
    }

    public CommonStrategy getCommonStrategy() {
      return (CommonStrategy)mySettings.getConfiguration();
    }

    public boolean isConnected() {
      return getManager().isServerConnected(getCommonStrategy());
    }

    /**
     * Maps the manager's process state as follows: null gives STOPPED, STARTING and RUNNING map to
     * themselves, and any other value gives STOPPING.
     */
    public ServerState getState() {
      ServerProcessState state = getManager().getServerProcessState(getCommonStrategy());
      return state == null ? ServerState.STOPPED : state == ServerProcessState.STARTING ? ServerState.STARTING
                                                 : state == ServerProcessState.RUNNING ? ServerState.RUNNING : ServerState.STOPPING;
    }

    /** The deployments of the run configuration, then those the agent lists that none of them is. */
    public SimpleNode[] getChildren() {
      List<SimpleNode> result = new ArrayList<SimpleNode>();
      // Holds the server-side names of the configured deployments, so that agent-listed
      // deployments already shown through a model are not listed twice.
      List<String> names = new ArrayList<String>();
      for (DeploymentModel model : getCommonStrategy().getDeploymentModels()) {
        ArtifactNode node = new ArtifactNode(this, model, null);
        result.add(node);
        names.add(node.getDeploymentName());
      }
      // A null list from the manager, for example while the server is not connected, counts as no
      // agent deployments.
      DeploymentData[] deployments = getManager().getDeployments(getCommonStrategy());
      for (DeploymentData deployment : deployments == null ? new DeploymentData[0] : deployments) {
        // Example: configured models named "shop" and "admin", with the agent listing "shop" and
        // "legacy", give the children shop, admin and legacy. Only legacy is backed by
        // DeploymentData alone.
        if (!names.contains(deployment.getName())) result.add(new ArtifactNode(this, null, deployment));
      }
      return result.toArray(new SimpleNode[0]);
    }

    public boolean equals(Object o) {
      // Equality rests on the run configuration's settings alone. A node rebuilt by a later
      // getChildren call therefore equals the earlier node for the same configuration.
      return o instanceof ServerNode && ((ServerNode)o).mySettings.equals(mySettings);
    }

    public int hashCode() {
      return mySettings.hashCode();
    }

    public String toString() {
      ServerState state = getState();
      // Example: a running, connected server renders as "Jetty [running, connected]". A stopped
      // one renders as just its name, and the connection is not checked in that case.
      return getCommonStrategy().getName() + (state == ServerState.STOPPED ? "" : " [" + state.name().toLowerCase() + (isConnected() ? ", connected]" : "]"));
    }
  }

  /**
   * ServerNode always sets exactly one of the model and the agent deployment: the model for a
   * configured deployment, the DeploymentData for one known only to the agent.
   */
  public class ArtifactNode extends SimpleNode {
    private final DeploymentModel myModel;
    private final DeploymentData myDeployment;

    ArtifactNode(ServerNode server, DeploymentModel model, DeploymentData deployment) {
      super(server);
      myModel = model;
      myDeployment = deployment;
    }

    public SimpleNode[] getChildren() {
      return NO_CHILDREN;
    }

    public ServerNode getServer() {
      return (ServerNode)getParent();
    }

    /** The deployment of the run configuration's settings; null for one only the agent lists. */
    public DeploymentModel getDeploymentModel() {
      return myModel;
    }

    /** The name the server knows the deployment by; null where its server gives none. */
    public String getDeploymentName() {
      // An agent-only node uses the agent's name. A configured node asks the server's deploy
      // extension to name its model, and gets null when the server has no extension.
      if (myDeployment != null) return myDeployment.getName();
      JavaeeServerDeployExtension extension = getManager().getServerExtension(getServer().getCommonStrategy());
      return extension == null ? null : extension.getDeploymentName(myModel);
    }

    /** What the agent lists decides (started: deployed, else prepared), else the deployment manager's status. */
    public DeploymentStatus getDeploymentStatus() {
      // The agent's data comes first. A deployment the agent reports as started is DEPLOYED, and
      // one listed but not started is PREPARED. Only when the agent does not list the deployment
      // is the deployment manager asked, and a null answer from it becomes NOT_DEPLOYED.
      DeploymentData deployment = myDeployment != null ? myDeployment : findDeployment(getDeploymentName());
      if (deployment != null) return deployment.isStarted() ? DeploymentStatus.DEPLOYED : DeploymentStatus.PREPARED;
      DeploymentStatus status = DeploymentManagerEx.getInstanceEx(myServersProject).getDeploymentStatus(myModel);
      return status == null ? DeploymentStatus.NOT_DEPLOYED : status;
    }

    private DeploymentData findDeployment(String name) {
      DeploymentData[] deployments = getManager().getDeployments(getServer().getCommonStrategy());
      // A null name or a missing agent list gives an empty loop, so name.equals is never reached
      // with a null name and the method returns null.
      for (DeploymentData deployment : deployments == null || name == null ? new DeploymentData[0] : deployments) {
        if (name.equals(deployment.getName())) return deployment;
      }
      return null;
    }

    public boolean equals(Object o) {
      // Two nodes are equal when they have the same server, the same model and the same agent
      // deployment name. hashCode uses only the server and the model, which are both part of this
      // equality, so equal nodes hash alike.
      return o instanceof ArtifactNode && ((ArtifactNode)o).getServer().equals(getServer()) && Objects.equals(((ArtifactNode)o).myModel, myModel) &&
             Objects.equals(((ArtifactNode)o).myDeployment == null ? null : ((ArtifactNode)o).myDeployment.getName(),
                            myDeployment == null ? null : myDeployment.getName());
    }

    public int hashCode() {
      return Objects.hash(getServer(), myModel);
    }

    public String toString() {
      // Agent-only nodes have no model to stamp, so they always count as synced. Example: a
      // configured deployment that is deployed but whose output was rebuilt renders as "shop
      // [Deployed, out of date]".
      boolean synced = myModel == null || getManager().getArtifactSyncTracker().isSynced(getServer().getCommonStrategy(), myModel);
      return (myModel != null ? myModel.getDeploymentSource().getPresentableName() : myDeployment.getName()) +
             " [" + getDeploymentStatus().getDescription() + (synced ? "]" : ", out of date]");
    }
  }
}
