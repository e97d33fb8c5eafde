/*
 * Stops the servers selected in the servers tool window by destroying their processes. The
 * constructor passes the localized name, the description and the suspend icon to the base class.
 * doActionPerformed walks the content's selected server nodes and keeps those that
 * isEnabledForServer accepts. For each one it looks up the process handler by the server's common
 * strategy and destroys it.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.icons.AllIcons;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServerState;
import com.intellij.javaee.view.tool.ServersTreeStructure;

import org.jetbrains.annotations.NotNull;

public class StopServerAction extends ServerActionBase {

  public StopServerAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.stop.name"),
          ServersBundle.message("ServersToolWindowContent.action.stop.description"),
          AllIcons.Actions.Suspend);
  }

  protected void doActionPerformed(@NotNull ServersToolWindowContent content) {
    for (ServersTreeStructure.ServerNode selectedServer : content.getSelectedServers()) {
      // The state is checked for each node, so in a mixed selection only the RUNNING servers are
      // stopped.
      if (isEnabledForServer(selectedServer)) {
        final ProcessHandler processHandler = content.getServersConfigManager().getServerProcessHandler(selectedServer.getCommonStrategy());
        // A server with no registered process handler is skipped without an error.
        if (processHandler != null) {
           processHandler.destroyProcess();
        }
      }
    }
  }

  protected boolean isEnabledForServer(ServersTreeStructure.ServerNode server) {
    return server.getState() == ServerState.RUNNING;
  }
}
