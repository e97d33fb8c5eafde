// Stand-in for the socket.io Java client's callback: what the connection tells its owner.
package io.socket;

import org.json.JSONObject;

public interface IOCallback {
  void onDisconnect();

  void onConnect();

  void onMessage(String data, IOAcknowledge ack);

  void onMessage(JSONObject json, IOAcknowledge ack);

  void on(String event, IOAcknowledge ack, Object... args);

  void onError(SocketIOException socketIOException);
}
