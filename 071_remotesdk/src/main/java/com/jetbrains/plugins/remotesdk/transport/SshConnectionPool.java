/*
 * Holds at most one SSH session and reopens it lazily: getSession returns the cached session while
 * it is connected and otherwise creates a new one. Both public methods synchronize on the pool.
 * Creating a session also takes the shared lock supplied by the caller, and myClosing keeps
 * close() from disconnecting twice.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkException;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SshConnectionPool {
  private SshRemoteSession mySession;

  private final Object myLock;
  private final AtomicBoolean myClosing;

  public SshConnectionPool(@NotNull Object lock) {
    mySession = null;
    myClosing = new AtomicBoolean(false);
    myLock = lock;
  }

  @NotNull
  public synchronized SshRemoteSession getSession(@Nullable final Project project,
                                                  @NotNull final RemoteCredentials data)
    throws RemoteSdkException {
    if (mySession == null || !mySession.isConnected()) {
      synchronized (myLock) {
        mySession = RemoteSdkUtil.createRemoteSession(project, data);
        myClosing.set(false);
      }
    }
    //noinspection ConstantConditions
    return mySession;
  }

  private void doClose() {
    mySession.disconnect();
    mySession = null;
    myClosing.set(false);
  }

  public synchronized void close() {
    // getAndSet(true) lets only one caller proceed. doClose() clears the flag again once the
    // session is dropped, and getSession also clears it after creating a replacement.
    if (mySession != null && mySession.isConnected() && !myClosing.getAndSet(true)) {
      doClose();
    }
  }
}
