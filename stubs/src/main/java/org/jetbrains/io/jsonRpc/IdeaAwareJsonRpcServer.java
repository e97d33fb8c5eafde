// Stand-in for the vendor's JSON-RPC server of the built-in WebSocket server: the plain JSON-RPC server.
package org.jetbrains.io.jsonRpc;

import org.jetbrains.io.webSocket.WebSocketHandshakeHandler;
import org.jetbrains.io.webSocket.WebSocketServer;

public class IdeaAwareJsonRpcServer extends JsonRpcServer {
  public IdeaAwareJsonRpcServer(WebSocketServer server, WebSocketHandshakeHandler handshakeHandler) {
  }
}
