/*
 * Opens a pooled connection while the dialog builds its content and shows the server's tree in it.
 * getPath reads the choice, and dispose gives the connection back. If the connection fails, the
 * dialog shows the error text and the choice falls back to the initial path.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * Browses a server's folders to choose a path.
 */
public class ServerBrowserDialog extends DialogWrapper {
  private static final Logger LOG = Logger.getInstance(ServerBrowserDialog.class.getName());
  /**
   * Either a Project or a Component; it is passed to the connection manager and, only when it is a
   * project, to the tree.
   */
  private final Object myProjectOrComponent;
  private final WebServerConfig myServer;
  private final boolean myFoldersOnly;
  private final FileTransferConfig.Origin myOrigin;
  private final WebServerConfig.RemotePath myInitialPath;
  private RemoteConnection myConnection;
  private ServerTree myTree;
  private String myError;

  public ServerBrowserDialog(Project project, WebServerConfig server, String title, boolean foldersOnly, FileTransferConfig.Origin origin,
                             @Nullable WebServerConfig.RemotePath initialPath) {
    super(project, true);
    myProjectOrComponent = project;
    myServer = server;
    myFoldersOnly = foldersOnly;
    myOrigin = origin;
    myInitialPath = initialPath;
    setTitle(title);
    // init is called last because it builds the center panel, which opens the connection and needs
    // every field above already set.
    init();
  }

  public ServerBrowserDialog(Component parent, WebServerConfig server, String title, boolean foldersOnly, FileTransferConfig.Origin origin,
                             @Nullable WebServerConfig.RemotePath initialPath) {
    super(parent, true);
    myProjectOrComponent = parent;
    myServer = server;
    myFoldersOnly = foldersOnly;
    myOrigin = origin;
    myInitialPath = initialPath;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      myConnection = RemoteConnectionManager.getInstance().openConnection(myProjectOrComponent, getTitle(), myServer, myOrigin, null, null);
      myTree = new ServerTree(myProjectOrComponent instanceof Project ? (Project)myProjectOrComponent : null, myServer, myConnection);
      // The initial path is only selected in the tree; getPath returns it unchanged when nothing
      // qualifying is selected.
      if (myInitialPath != null) myTree.getBuilder().selectPath(myInitialPath);
      return new JScrollPane(myTree);
    }
    catch (FileSystemException e) {
      LOG.warn(e);
      // Kept for the label, and myTree stays null, so getPath falls back to the initial path.
      myError = e.getMessage();
      return new JLabel(myError);
    }
  }

  /** The chosen path: the selected folder (or item), else the initial path. */
  @Nullable
  public WebServerConfig.RemotePath getPath() {
    if (myTree != null) {
      for (ServerTreeNode node : myTree.getSelectedNodes()) {
        // Returns the first selected node that qualifies; with foldersOnly a selected file is
        // skipped, so a selection of only files gives the initial path.
        if (!myFoldersOnly || node.isDirectory()) return node.getPath();
      }
    }
    return myInitialPath;
  }

  @Override
  protected void dispose() {
    // The connection is null when opening failed; closing hands it back to its pool, and
    // RemoteConnection ignores a second close.
    if (myConnection != null) myConnection.close();
    super.dispose();
  }
}
