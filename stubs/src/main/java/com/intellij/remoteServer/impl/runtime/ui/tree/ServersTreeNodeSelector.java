// Stand-in for the host's selection of a node in the servers view: plain.
package com.intellij.remoteServer.impl.runtime.ui.tree;

import com.intellij.remoteServer.runtime.ServerConnection;

public interface ServersTreeNodeSelector {
  void select(ServerConnection<?> connection, String deploymentName);
}
