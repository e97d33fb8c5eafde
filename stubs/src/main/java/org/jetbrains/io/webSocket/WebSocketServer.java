// Stand-in for the vendor's WebSocket server of the built-in server: the connected clients.
package org.jetbrains.io.webSocket;

import gnu.trove.TObjectProcedure;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebSocketServer {
  private final List<Client> clients = new CopyOnWriteArrayList<>();

  void addClient(Client client) {
    clients.add(client);
  }

  void removeClient(Client client) {
    clients.remove(client);
  }

  public boolean hasClients() {
    return !clients.isEmpty();
  }

  public void forEachClient(TObjectProcedure<Client> procedure) {
    for (Client client : clients) {
      if (!procedure.execute(client)) return;
    }
  }
}
