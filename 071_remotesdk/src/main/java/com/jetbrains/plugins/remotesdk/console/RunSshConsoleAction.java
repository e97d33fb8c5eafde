/*
 * Menu action that opens an SSH session in the Terminal tool window. It reads the project's saved
 * default connection type and id, resolves credentials through RemoteDataProducer (falling back to
 * a host popup), and starts a terminal session with an SshTerminalRunner using the saved charset.
 * It is always visible and enabled, and being DumbAware it stays available during indexing.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.util.Consumer;

import org.jetbrains.plugins.terminal.TerminalView;

public class RunSshConsoleAction extends AnAction implements DumbAware {

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setVisible(true);
    e.getPresentation().setEnabled(true);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    runSshConsole(e);
  }

  public void runSshConsole(AnActionEvent event) {
    final Project project = event.getData(CommonDataKeys.PROJECT);
    final SshConsoleOptionsProvider optionsProvider = project != null ? SshConsoleOptionsProvider.getInstance(project) : null;

    // Without a project nothing happens. optionsProvider is non-null whenever this branch runs,
    // because it was only looked up when a project exists.
    if (project != null) {
      new RemoteDataProducer()
        .withActionEvent(event)
        .produceRemoteData(optionsProvider.getConnectionType(),
                           optionsProvider.getConnectionId(),
                           new Consumer<RemoteCredentials>() {
                             @Override
                             public void consume(final RemoteCredentials data) {
                               TerminalView.getInstance(project)
                                 .createNewSession(project, new SshTerminalRunner(project, data, optionsProvider.getCharset()));
                             }
                           });
    }
  }
}
