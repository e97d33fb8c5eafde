/*
 * Starts the selected stopped servers under the debug executor. RunServerActionBase handles
 * selection, enabling and launching, and this executor also decides which program runner must
 * exist for a server to qualify.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.icons.AllIcons;
import com.intellij.javaee.view.ServersBundle;

public class DebugServerAction extends RunServerActionBase {
  public DebugServerAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.debug.name"),
          ServersBundle.message("ServersToolWindowContent.action.debug.description"),
          AllIcons.Actions.StartDebugger);
  }

  @Override
  protected Executor getExecutor() {
    return DefaultDebugExecutor.getDebugExecutorInstance();
  }
}
