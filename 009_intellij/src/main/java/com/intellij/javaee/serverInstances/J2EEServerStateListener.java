package com.intellij.javaee.serverInstances;

/**
 * A server listener told of each change of the server's state.
 */
public interface J2EEServerStateListener extends J2EEServerListener {
  void serverStateChanged(J2EEServerEvent event);

  default void serverChanged(J2EEServerEvent event) {
    serverStateChanged(event);
  }
}
