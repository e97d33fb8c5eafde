/*
 * Shows one server's remote files. The constructor builds a WebServerTreeBuilder over a root
 * ServerTreeNode and registers drag-and-drop target and source handlers with DnDManager. Swing
 * nodes are DefaultMutableTreeNodes whose user object is a ServerTreeNode. getServerTreeNode and
 * getSelectedNodes unwrap them, and getPath goes the other way through the builder. getData
 * answers action data keys from the tree's fields or from its current selection.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.ide.dnd.DnDManager;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.Tree;
import com.jetbrains.plugins.webDeployment.actions.WebDeploymentDataKeys;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd.MoveCopyPasteSupport;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd.MyDnDTarget;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.dnd.RemoteDnDSource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * The remote browser's tree of one server. It hands its selection, server and connection to actions,
 * cut/copy/paste through MoveCopyPasteSupport, and takes part in drag and drop.
 */
public class ServerTree extends Tree implements DataProvider {
  private final Project myProject;
  private final WebServerConfig myServer;
  private final RemoteConnection myConnection;
  private final WebServerTreeBuilder myBuilder;
  /**
   * Supplies the cut, copy and paste providers that getData hands out.
   */
  private final MoveCopyPasteSupport myCopyPasteSupport = new MoveCopyPasteSupport();

  /**
   * Throws FileSystemException when the root node cannot resolve the server's root path through
   * the connection.
   */
  public ServerTree(@Nullable Project project, WebServerConfig server, RemoteConnection connection) throws FileSystemException {
    myProject = project;
    myServer = server;
    myConnection = connection;
    myBuilder = WebServerTreeBuilder.createInstance(new ServerTreeNode(project, server, connection), this);
    // These handlers are registered against this tree component, after the builder has been set
    // up.
    DnDManager.getInstance().registerTarget(new MyDnDTarget(this), this);
    DnDManager.getInstance().registerSource(new RemoteDnDSource(this), this);
  }

  public Project getProject() {
    return myProject;
  }

  public WebServerConfig getServer() {
    return myServer;
  }

  public WebServerTreeBuilder getBuilder() {
    return myBuilder;
  }

  @Nullable
  public static ServerTreeNode getServerTreeNode(@Nullable TreePath path) {
    // Returns null for a null path, for a last component that is not a DefaultMutableTreeNode, or
    // for a user object of another type, such as an ErrorTreeNode.
    if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) return null;
    Object userObject = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
    return userObject instanceof ServerTreeNode ? (ServerTreeNode)userObject : null;
  }

  /** The tree path of the node's built tree node, or null when it is not built. */
  @Nullable
  public TreePath getPath(ServerTreeNode node) {
    Object treeNode = myBuilder.findNodeByElement(node);
    return treeNode instanceof DefaultMutableTreeNode ? new TreePath(((DefaultMutableTreeNode)treeNode).getPath()) : null;
  }

  /**
   * Selected rows that hold no ServerTreeNode are skipped. The result follows the order of
   * getSelectionPaths and is an empty array when nothing is selected.
   */
  public ServerTreeNode[] getSelectedNodes() {
    List<ServerTreeNode> result = new ArrayList<>();
    TreePath[] paths = getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        ServerTreeNode node = getServerTreeNode(path);
        if (node != null) result.add(node);
      }
    }
    return result.toArray(new ServerTreeNode[0]);
  }

  @Nullable
  @Override
  public Object getData(String dataId) {
    // Keys answered from fields are checked first, so the selection is only collected for keys
    // that may need it.
    if (WebDeploymentDataKeys.SERVER_TREE.is(dataId)) return this;
    if (WebDeploymentDataKeys.SERVER_CONFIG.is(dataId)) return myServer;
    if (WebDeploymentDataKeys.REMOTE_CONNECTION.is(dataId)) return myConnection;
    if (PlatformDataKeys.PROJECT.is(dataId)) return myProject;
    ServerTreeNode[] nodes = getSelectedNodes();
    // An empty selection gives null rather than an empty array, and REMOTE_ITEMS below does the
    // same.
    if (WebDeploymentDataKeys.SERVER_NODES.is(dataId)) return nodes.length == 0 ? null : nodes;
    if (WebDeploymentDataKeys.REMOTE_ITEMS.is(dataId)) {
      if (nodes.length == 0) return null;
      FileObject[] files = new FileObject[nodes.length];
      // files[i] is the FileObject of nodes[i], so the two arrays line up by index.
      for (int i = 0; i < nodes.length; i++) files[i] = nodes[i].getFileObject();
      return files;
    }
    if (PlatformDataKeys.CUT_PROVIDER.is(dataId)) return myCopyPasteSupport.getCutProvider();
    if (PlatformDataKeys.COPY_PROVIDER.is(dataId)) return myCopyPasteSupport.getCopyProvider();
    if (PlatformDataKeys.PASTE_PROVIDER.is(dataId)) return myCopyPasteSupport.getPasteProvider();
    // Any key not listed here gets null.
    return null;
  }
}
