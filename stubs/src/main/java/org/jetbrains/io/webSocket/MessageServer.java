// Stand-in for the vendor's WebSocket message server: takes the messages clients send.
package org.jetbrains.io.webSocket;

public interface MessageServer {
  void messageReceived(Client client, CharSequence message);
}
