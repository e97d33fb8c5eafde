/*
 * Launches each selected server's run configuration with an executor chosen by the subclass. One
 * check both enables the action and filters the launch: the server must be stopped, and a program
 * runner must exist for the executor's id and the server's settings.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.execution.Executor;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServerState;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;

import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class RunServerActionBase extends ServerActionBase {
  public RunServerActionBase(String name, String description, Icon icon) {
    super(name, description, icon);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    Set<ServerNode> servers = content.getSelectedServers();
    for (ServerNode node : servers) {
      // Each server is checked again before launch, so only qualifying servers are started.
      if (isEnabledForServer(node)) {
        ProgramRunnerUtil.executeConfiguration(content.getProject(), (RunnerAndConfigurationSettings)node.getValue(), getExecutor());
      }
    }
  }

  @Override
  protected boolean isEnabledForServer(ServerNode server) {
    // Both conditions depend on getExecutor, so whether a runner exists can differ between run and
    // debug for the same configuration.
    return server.getState() == ServerState.STOPPED && ProgramRunnerUtil.getRunner(getExecutor().getId(), (RunnerAndConfigurationSettings)server.getValue()) != null;
  }

  protected abstract Executor getExecutor();
}
