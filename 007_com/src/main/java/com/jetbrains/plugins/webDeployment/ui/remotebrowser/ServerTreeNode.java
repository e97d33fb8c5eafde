/*
 * Wraps one Commons VFS FileObject together with the server config and the shared connection. The
 * root is built from the server's root path. Child nodes are created fresh each time getChildren
 * lists a folder, and createForSelection rebuilds a chain of nodes from the root down to a given
 * path. Equality and hash use getPath, which the server config computes from the file each time it
 * is called.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.NameScope;
import org.jetbrains.annotations.Nullable;

/**
 * A remote file or folder in the server tree; the root holds the open connection. Nodes are equal when
 * they stand for the same remote path.
 */
public class ServerTreeNode extends SimpleNode {
  private final Project myProject;
  private final WebServerConfig myServer;
  private final RemoteConnection myConnection;
  private final FileObject myFile;
  private final boolean myDirectory;

  /** The root: the server's root folder. */
  public ServerTreeNode(@Nullable Project project, WebServerConfig server, RemoteConnection connection) throws FileSystemException {
    // Throws FileSystemException when the connection cannot resolve the server's root path.
    this(null, project, server, connection, connection.resolve(server.getRootPath()));
  }

  private ServerTreeNode(@Nullable ServerTreeNode parent, @Nullable Project project, WebServerConfig server, RemoteConnection connection,
                         FileObject file) {
    super(parent);
    myProject = project;
    myServer = server;
    myConnection = connection;
    myFile = file;
    boolean directory;
    try {
      // The type is read once and stored. A FileSystemException makes the node a plain file, which
      // then shows no children.
      directory = file.getType() == FileType.FOLDER;
    }
    catch (FileSystemException e) {
      directory = false;
    }
    myDirectory = directory;
    // The label is set once, here, from getFileName.
    getPresentation().setPresentableText(getFileName());
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  public WebServerConfig getServer() {
    return myServer;
  }

  public boolean isRoot() {
    return getParent() == null;
  }

  public boolean isDirectory() {
    return myDirectory;
  }

  public String getFileName() {
    // The root shows the server's presentable form of its path; every other node shows just its
    // base name.
    return isRoot() ? myServer.getPresentablePath(myFile) : myFile.getName().getBaseName();
  }

  public FileObject getFileObject() {
    return myFile;
  }

  public WebServerConfig.RemotePath getPath() {
    return myServer.getRemotePath(myFile);
  }

  /** The tree's connection (every node holds the root's one) while it is open. */
  @Nullable
  public RemoteConnection getOpenRemoteConnection() {
    return myConnection.isClosed() ? null : myConnection;
  }

  /** Lists the folder on the server; a failure gives one error node. */
  @Override
  public SimpleNode[] getChildren() {
    // File nodes have no children.
    if (!myDirectory) return NO_CHILDREN;
    List<SimpleNode> result = new ArrayList<>();
    try {
      // Each call lists the folder again and makes new nodes. Equality by path lets these match
      // nodes made earlier for the same file.
      for (FileObject child : myFile.getChildren()) {
        result.add(new ServerTreeNode(this, myProject, myServer, myConnection, child));
      }
    }
    catch (FileSystemException e) {
      // Child constructors catch their own errors, so a failure here comes from the listing
      // itself. result is still empty at that point, and the folder gets exactly one error node.
      result.add(new ErrorTreeNode(this, e.getMessage()));
    }
    return result.toArray(NO_CHILDREN);
  }

  /** The node of a remote path under this root, with its chain of parents; null for a path outside it. */
  @Nullable
  public ServerTreeNode createForSelection(WebServerConfig.RemotePath path) {
    // Climbs to the root first, so the method works the same from whichever node it is called on.
    ServerTreeNode root = this;
    while (root.getParent() != null) root = (ServerTreeNode)root.getParent();
    String rootPath = root.getPath().path;
    // The ancestor check honours the server's case sensitivity.
    if (!DeploymentPathUtils.isAncestor(rootPath, path.path, myServer.isCaseSensitive())) return null;
    ServerTreeNode node = root;
    try {
      // Example: with root /var/www and path /var/www/site/index.html, the rest is
      // /site/index.html. Splitting it gives "", site and index.html; the empty part, like any
      // part from a doubled slash, is skipped, so two nodes are added.
      for (String name : path.path.substring(rootPath.length()).split("/")) {
        if (name.isEmpty()) continue;
        // NameScope.CHILD makes VFS reject a name that does not resolve to a direct child, which
        // ends in the null below.
        node = new ServerTreeNode(node, myProject, myServer, myConnection, node.myFile.resolveFile(name, NameScope.CHILD));
      }
    }
    catch (FileSystemException e) {
      // A resolve failure gives null, just as a path outside the root does.
      return null;
    }
    return node;
  }

  @Override
  public boolean equals(Object o) {
    // Besides equal paths, both nodes must hold the very same server config instance.
    return o instanceof ServerTreeNode && ((ServerTreeNode)o).getPath().equals(getPath()) && ((ServerTreeNode)o).myServer == myServer;
  }

  @Override
  public int hashCode() {
    // Hashes only the path. This stays consistent with equals, because equal nodes always have
    // equal paths.
    return getPath().hashCode();
  }

  @Override
  public String toString() {
    return getFileName();
  }
}
