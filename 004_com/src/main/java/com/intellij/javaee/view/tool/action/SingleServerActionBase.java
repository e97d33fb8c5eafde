/*
 * Acts on exactly one selected server. isEnabled requires that server to be the whole selection
 * and to have deployment settings. doActionPerformed then hands that server to the subclass hook.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class SingleServerActionBase extends ServersTreeActionBase {
  public SingleServerActionBase(String name, String description, Icon icon) {
    super(name, description, icon);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    Set<ServerNode> servers = content.getSelectedServers();
    // Relies on isEnabled having ensured exactly one server; with an empty set, next() would throw
    // NoSuchElementException.
    doActionPerformed(content, servers.iterator().next());
  }

  protected abstract void doActionPerformed(@NotNull ServersToolWindowContent content, @NotNull ServerNode server);

  @Override
  protected boolean isEnabled(@NotNull ServersToolWindowContent content, AnActionEvent e) {
    Set<ServerNode> servers = content.getSelectedServers();
    // For example, 2 selected elements with 1 server fails the count check, and a lone server with
    // null deployment settings also disables the action.
    return content.getBuilder().getSelectedElements().size() == servers.size() && servers.size() == 1
           && servers.iterator().next().getCommonStrategy().getDeploymentSettings() != null;
  }
}
