// Stand-in for the host's connector of a server type: connects and hands the runtime instance to the callback.
package com.intellij.remoteServer.runtime;

import com.intellij.remoteServer.runtime.deployment.ServerRuntimeInstance;

public abstract class ServerConnector<D> {
  public abstract void connect(ConnectionCallback<D> callback);

  public interface ConnectionCallback<D> {
    void connected(ServerRuntimeInstance<D> serverRuntimeInstance);

    void errorOccurred(String errorMessage);
  }
}
