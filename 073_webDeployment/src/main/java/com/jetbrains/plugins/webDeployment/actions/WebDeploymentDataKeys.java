/*
 * Declares the keys under which the remote browser offers its data to actions. Each key has its
 * own string id, and an action reads a value by requesting that key from its data context. A value
 * may be absent when the action is invoked outside the browser.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.actionSystem.DataKey;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTree;
import com.jetbrains.plugins.webDeployment.ui.remotebrowser.ServerTreeNode;

import org.apache.commons.vfs2.FileObject;

/**
 * What the remote browser hands to actions: its tree, the selected nodes and their files, the server
 * and the open connection.
 */
public class WebDeploymentDataKeys {
  public static final DataKey<ServerTree> SERVER_TREE = DataKey.create("WebDeployment.serverTree");
  public static final DataKey<ServerTreeNode[]> SERVER_NODES = DataKey.create("WebDeployment.serverNodes");
  public static final DataKey<FileObject[]> REMOTE_ITEMS = DataKey.create("WebDeployment.remoteItems");
  public static final DataKey<WebServerConfig> SERVER_CONFIG = DataKey.create("WebDeployment.serverConfig");
  public static final DataKey<RemoteConnection> REMOTE_CONNECTION = DataKey.create("WebDeployment.remoteConnection");

  private WebDeploymentDataKeys() {
  }
}
