/*
 * Acts on one or more selected server nodes. The action is enabled only when the selection is
 * non-empty, holds servers alone, and every server passes the subclass's isEnabledForServer.
 * isEnabled is final, so subclasses change only the per-server rule.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class ServerActionBase extends ServersTreeActionBase {
  public ServerActionBase(String name, String description, Icon icon) {
    super(name, description, icon);
  }

  @Override
  protected final boolean isEnabled(@NotNull ServersToolWindowContent content, AnActionEvent e) {
    Set<ServerNode> servers = content.getSelectedServers();
    // Comparing counts finds other selected elements: for example, 3 selected elements but 2
    // server nodes disables the action.
    if (content.getBuilder().getSelectedElements().size() != servers.size() || servers.isEmpty()) return false;
    for (ServerNode server : servers) {
      if (!isEnabledForServer(server)) return false;
    }
    return true;
  }

  protected abstract boolean isEnabledForServer(ServerNode server);
}
