// Stand-in for the host's socket connection listener: told of status changes.
package com.intellij.util.io.socketConnection;

import java.util.EventListener;

public interface SocketConnectionListener extends EventListener {
  void statusChanged(ConnectionStatus status);
}
