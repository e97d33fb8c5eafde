// Stand-in for the vendor's WebSocket server listener: told of clients connecting (with their query parameters) and leaving.
package org.jetbrains.io.webSocket;

import java.util.EventListener;
import java.util.List;
import java.util.Map;

public interface WebSocketServerListener extends EventListener {
  void connected(Client client, Map<String, List<String>> parameters);

  void disconnected(Client client);
}
