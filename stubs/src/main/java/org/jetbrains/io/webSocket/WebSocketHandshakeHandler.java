// Stand-in for the vendor's WebSocket handshake handler on the built-in server: a supported upgrade request joins its client to the
// handler's server (made on the first handshake) with the request's query parameters; messages go to the handler's message server.
package org.jetbrains.io.webSocket;

import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.QueryStringDecoder;

public abstract class WebSocketHandshakeHandler implements WebSocketServerListener {
  private WebSocketServer server;

  public boolean isSupported(FullHttpRequest request) {
    return "websocket".equalsIgnoreCase(request.headers().get(HttpHeaderNames.UPGRADE));
  }

  protected static boolean checkPrefix(String uri, String prefix) {
    String path = new QueryStringDecoder(uri).path();
    return path.equals("/" + prefix) || path.startsWith("/" + prefix + "/");
  }

  protected abstract void serverCreated(WebSocketServer server);

  protected abstract MessageServer getMessageServer();

  /** What the built-in server does with an upgrade request this handler supports, once the handshake is done. */
  public final void process(FullHttpRequest request, Client client) {
    synchronized (this) {
      if (server == null) {
        server = new WebSocketServer();
        serverCreated(server);
      }
    }
    server.addClient(client);
    connected(client, new QueryStringDecoder(request.uri()).parameters());
  }

  public final void messageReceived(Client client, CharSequence message) {
    getMessageServer().messageReceived(client, message);
  }

  public final void closed(Client client) {
    server.removeClient(client);
    disconnected(client);
  }
}
