/*
 * Abstract application service that hands out SSH sessions for remote credentials, and
 * getInstance() looks up the registered implementation through ServiceManager. One getSession
 * overload also takes a project, which may be null, while the other takes only the credentials.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SshConnectionManager {
  public static SshConnectionManager getInstance() {
    return ServiceManager.getService(SshConnectionManager.class);
  }

  public abstract SshRemoteSession getSession(@Nullable final Project project,
                                              @NotNull final RemoteCredentials data)
    throws RemoteSdkException;

  public abstract SshRemoteSession getSession(@NotNull final RemoteCredentials data) throws RemoteSdkException;
}
