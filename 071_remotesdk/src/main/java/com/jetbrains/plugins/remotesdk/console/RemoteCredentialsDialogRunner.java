package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.util.Consumer;
import com.jetbrains.plugins.remotesdk.ui.RemoteCredentialsDialog;

/**
 * Asks for a host's login in the credentials dialog; the consumer gets it when the dialog is
 * confirmed.
 */
public class RemoteCredentialsDialogRunner {
  public void run(Project project, Consumer<RemoteCredentials> consumer) {
    RemoteCredentialsDialog dialog = new RemoteCredentialsDialog(project);
    dialog.show();
    if (dialog.isOK()) {
      consumer.consume(dialog.createCredentials());
    }
  }
}
