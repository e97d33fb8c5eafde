/*
 * Hands out SSH sessions through one pool per credentials string, kept in a map. The map is locked
 * only while the pool is found or created. The session is then taken from the pool outside that
 * lock, so lookups for other hosts do not wait on it. Each new pool is given the map itself.
 */
package com.jetbrains.plugins.remotesdk.transport;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.RemoteSdkException;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One pooled session per user, host and port.
 */
public class SshConnectionManagerImpl extends SshConnectionManager {
  private final Map<String, SshConnectionPool> myPools = new HashMap<>();

  @Override
  public SshRemoteSession getSession(@Nullable Project project, @NotNull RemoteCredentials data) throws RemoteSdkException {
    SshConnectionPool pool;
    synchronized (myPools) {
      pool = myPools.computeIfAbsent(RemoteCredentialsHolder.getCredentialsString(data), key -> new SshConnectionPool(myPools));
    }
    return pool.getSession(project, data);
  }

  @Override
  public SshRemoteSession getSession(@NotNull RemoteCredentials data) throws RemoteSdkException {
    return getSession(null, data);
  }
}
