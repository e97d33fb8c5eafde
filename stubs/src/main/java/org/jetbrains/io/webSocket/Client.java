// Stand-in for the vendor's WebSocket client of the built-in server: user data, and text messages sent to the peer.
package org.jetbrains.io.webSocket;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class Client extends UserDataHolderBase {
  public abstract void send(String message);
}
