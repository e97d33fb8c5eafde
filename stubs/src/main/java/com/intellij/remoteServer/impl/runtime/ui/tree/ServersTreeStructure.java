// Stand-in for the host's servers view tree: the contribution's configured servers, each connected when its children are
// asked for, with its deployments nested by their runtimes' parents; a node's status icon and text are its runtime's.
package com.intellij.remoteServer.impl.runtime.ui.tree;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.configuration.RemoteServersManager;
import com.intellij.remoteServer.impl.runtime.ui.RemoteServersViewContribution;
import com.intellij.remoteServer.runtime.Deployment;
import com.intellij.remoteServer.runtime.ServerConnection;
import com.intellij.remoteServer.runtime.ServerConnectionManager;
import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;
import com.intellij.remoteServer.runtime.deployment.DeploymentStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

public class ServersTreeStructure extends AbstractTreeStructure {
  private final Project myProject;
  private final RemoteServersViewContribution myContribution;
  private final ServersTreeNodeSelector myNodeSelector;
  private final RootNode myRoot = new RootNode();

  public ServersTreeStructure(Project project, RemoteServersViewContribution contribution, ServersTreeNodeSelector nodeSelector) {
    myProject = project;
    myContribution = contribution;
    myNodeSelector = nodeSelector;
  }

  public Project doGetProject() {
    return myProject;
  }

  @Override
  public Object getRootElement() {
    return myRoot;
  }

  @Override
  public Object[] getChildElements(Object element) {
    return ((AbstractTreeNode<?>)element).getChildren().toArray();
  }

  protected AbstractTreeNode createDeploymentNode(ServerConnection<?> connection, RemoteServerNode serversNode, Deployment deployment) {
    return new DeploymentNodeImpl(connection, serversNode, deployment);
  }

  private void collectDeployments(ServerConnection<?> connection, RemoteServerNode serversNode, DeploymentRuntime parent,
                                  List<AbstractTreeNode> result) {
    for (Deployment deployment : connection.getDeployments()) {
      if (deployment.getRuntime().getParent() == parent) result.add(createDeploymentNode(connection, serversNode, deployment));
    }
  }

  public class RootNode extends AbstractTreeNode<Object> {
    RootNode() {
      super(null, "");
    }

    @Override
    public Collection<? extends AbstractTreeNode> getChildren() {
      List<AbstractTreeNode> result = new ArrayList<>();
      for (RemoteServer<?> server : RemoteServersManager.getInstance().getServers()) {
        if (myContribution.canContribute(server)) result.add(new RemoteServerNode(server));
      }
      return result;
    }

    @Override
    protected void update(PresentationData presentation) {
    }
  }

  public class RemoteServerNode extends AbstractTreeNode<RemoteServer<?>> {
    RemoteServerNode(RemoteServer<?> server) {
      super(ServersTreeStructure.this.myProject, server);
    }

    public ServerConnection<?> getConnection() {
      return ServerConnectionManager.getInstance().getOrCreateConnection(getValue());
    }

    @Override
    public Collection<? extends AbstractTreeNode> getChildren() {
      ServerConnection<?> connection = getConnection();
      connection.connectIfNeeded();
      List<AbstractTreeNode> result = new ArrayList<>();
      collectDeployments(connection, this, null, result);
      return result;
    }

    @Override
    protected void update(PresentationData presentation) {
      presentation.setPresentableText(getValue().getName());
    }
  }

  public class DeploymentNodeImpl extends AbstractTreeNode<Deployment> {
    private final ServerConnection<?> myConnection;
    private final RemoteServerNode myServerNode;

    protected DeploymentNodeImpl(ServerConnection<?> connection, RemoteServerNode serverNode, Deployment value) {
      super(ServersTreeStructure.this.myProject, value);
      myConnection = connection;
      myServerNode = serverNode;
    }

    /** What the view shows beside the tree for this node; none by default. */
    public JComponent getComponent() {
      return null;
    }

    protected void collectDeploymentChildren(List<AbstractTreeNode> result) {
      collectDeployments(myConnection, myServerNode, getValue().getRuntime(), result);
    }

    @Override
    public Collection<? extends AbstractTreeNode> getChildren() {
      List<AbstractTreeNode> result = new ArrayList<>();
      collectDeploymentChildren(result);
      return result;
    }

    @Override
    protected void update(PresentationData presentation) {
      DeploymentStatus status = getValue().getRuntime().getStatus();
      presentation.setPresentableText(getValue().getName());
      if (status != null) presentation.setIcon(status.getIcon());
    }
  }
}
