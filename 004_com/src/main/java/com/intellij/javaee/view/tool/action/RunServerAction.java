/*
 * Starts the selected stopped servers with the default run executor. All launching and enabling
 * logic is in RunServerActionBase, which asks this class only for the executor.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.icons.AllIcons;
import com.intellij.javaee.view.ServersBundle;

public class RunServerAction extends RunServerActionBase {
  public RunServerAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.run.name"),
          ServersBundle.message("ServersToolWindowContent.action.run.description"),
          AllIcons.Actions.Execute);
  }

  @Override
  protected Executor getExecutor() {
    return DefaultRunExecutor.getRunExecutorInstance();
  }
}
