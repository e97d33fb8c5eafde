/*
 * Opens an SSH session for remote SDK credentials under a cancellable modal progress task and
 * returns the session only when the interpreter check passes. A pooled thread does the blocking
 * connect and check. Meanwhile the task's thread polls a semaphore, so the user can cancel the
 * wait. Results come back through shared Ref holders for the error, the check result and the
 * session. After the task, a recorded error or a missing session becomes a RemoteSdkException.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.remote.RemoteCancelledException;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkException;
import com.intellij.util.EventDispatcher;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.remotesdk.transport.SshConnectionManager;
import com.jetbrains.plugins.remotesdk.transport.SshRemoteSession;
import com.jetbrains.plugins.webDeployment.CustomFileSystemException;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SdkSessionManager {

  public static SshRemoteSession checkConnectionAndGetSession(@Nullable final Project project,
                                                              @NotNull final RemoteSdkCredentials data) throws RemoteSdkException {
    // The Refs let the anonymous task and the pooled worker hand values back to this method. The
    // error is set by a failed connect, by the interpreter check or by onCancel.
    final Ref<Exception> error = new Ref<Exception>();
    final Ref<Boolean> result = new Ref<Boolean>();
    final Ref<SshRemoteSession> session = new Ref<SshRemoteSession>();
    result.set(false);
    Task.Modal task = new Task.Modal(project, "Connecting to " + data.getHost(), true) {
      @Override
      public void run(@NotNull final ProgressIndicator pi) {
        final Semaphore done = new Semaphore();
        // Taking the semaphore first makes waitFor block until the worker's finally releases it,
        // which happens on success and on any exception alike.
        done.down();
        EventDispatcher<RemoteConnectionManager.ForceDisconnectListener> forceDisconnectDispatcher
          = EventDispatcher.create(RemoteConnectionManager.ForceDisconnectListener.class);
        final SshConnectionManager connectionManager = SshConnectionManager.getInstance();
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
          @Override
          public void run() {
            try {
              pi.setText("Connecting to " + data.getHost() + "...");
              SshRemoteSession s = connectionManager.getSession(project, data);
              // The session is kept only when the check passes. Otherwise the session stays empty,
              // and the caller ends at the "Couldn't create" branch unless an error was recorded.
              if (RemoteSdkUtil.checkInterpreterAndCreateHelpersFolder(data, error, result, null, s)) {
                session.set(s);
              }
            }
            catch (Exception e) {
              error.set(new CustomFileSystemException(e.getMessage(), e));
            }
            finally {
              done.up();
            }
          }
        });
        try {
          // Waits in slices of TEST_CONNECTION_POLL_TIMEOUT. Between slices checkCanceled throws
          // if the user cancels, which ends the wait while the worker may still be running.
          while (!done.waitFor(RemoteSdkUtil.TEST_CONNECTION_POLL_TIMEOUT)) {
            pi.checkCanceled();
          }
        }
        finally {
          forceDisconnectDispatcher.getMulticaster().forceDisconnect();
        }
      }

      @Override
      public void onCancel() {
        error.set(new RemoteCancelledException("Connection was canceled."));
      }
    };
    // With no indicator on this thread, the modal task is started on the UI thread and this call
    // waits for it. Inside an existing progress context, the task body runs directly with the
    // current indicator, so a cancellation there leaves as an exception rather than through
    // onCancel.
    if (!ProgressManager.getInstance().hasProgressIndicator()) {
      UIUtil.invokeAndWaitIfNeeded(new Runnable() {
        @Override
        public void run() {
          ProgressManager.getInstance().run(task);
        }
      });
    }
    else {
      task.run(ProgressManager.getInstance().getProgressIndicator());
    }
    // An error takes precedence over the session check, so a cancel through onCancel is reported
    // as a connection error wrapping RemoteCancelledException.
    if (!error.isNull()) {
      Exception exception = error.get();
      throw new RemoteSdkException("Error connecting to remote host:" + data.getHost(), exception);
    }
    if (session.isNull()) {
      throw new RemoteSdkException("Couldn't create remote session for " + data.getHost());
    }
    return session.get();
  }
}
