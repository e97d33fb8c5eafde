/*
 * Runs one call on the settings' server runtime in a background task and hands the outcome on.
 * performAsync queues a cancellable task. The task's run calls the subclass's run and keeps either
 * its result or the exception message. Back in onSuccess, the message is shown in an error dialog
 * titled with the task title, or else the result goes to postPerform. Subclasses supply run and
 * postPerform, then call performAsync.
 */
package com.intellij.javaee.openshift.cloud.module;

import com.intellij.javaee.openshift.cloud.OSServerRuntimeInstance;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.ui.Messages;
import com.intellij.remoteServer.impl.module.CloudSourceApplicationConfigurable;
import com.intellij.remoteServer.util.ServerRuntimeException;

/**
 * A call on the settings' account runtime in a background task; its result is handed to postPerform afterwards, and a
 * failure is shown instead.
 */
public abstract class ConnectionTask<T> {

  private final CloudSourceApplicationConfigurable<?, ?, OSServerRuntimeInstance, ?> myConfigurable;
  private final String myTitle;

  public ConnectionTask(CloudSourceApplicationConfigurable<?, ?, OSServerRuntimeInstance, ?> configurable, String title) {
    myConfigurable = configurable;
    myTitle = title;
  }

  protected abstract T run(OSServerRuntimeInstance serverRuntime) throws ServerRuntimeException;

  protected abstract void postPerform(T result);

  public void performAsync() {
    // The true argument makes the task cancellable from its progress indicator.
    new Task.Backgroundable(myConfigurable.getProject(), myTitle, true) {
      private T myResult;
      private String myError;

      @Override
      public void run(ProgressIndicator indicator) {
        try {
          // The runtime is fetched inside the background run, together with the call itself.
          myResult = ConnectionTask.this.run(myConfigurable.getServerRuntime());
        }
        catch (ServerRuntimeException e) {
          // Only ServerRuntimeException is caught, and only its message is kept for the dialog.
          myError = e.getMessage();
        }
      }

      @Override
      public void onSuccess() {
        // An error suppresses postPerform entirely, so subclasses see only successful results.
        if (myError != null) {
          Messages.showErrorDialog(myConfigurable.getProject(), myError, myTitle);
        }
        else {
          postPerform(myResult);
        }
      }
    }.queue();
  }
}
