// Stand-in for the socket.io Java client: a socket.io 0.9 connection over the xhr-polling transport (handshake, events
// with acknowledgements both ways, heartbeats, disconnect), the called members only.
package io.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocketIO {
  private static final char FRAME = '\ufffd';
  private final URL myUrl;
  private final Map<Integer, IOAcknowledge> myAcks = new ConcurrentHashMap<>();
  private final AtomicInteger myNextId = new AtomicInteger(1);
  private volatile IOCallback myCallback;
  private volatile String mySessionUrl;
  private volatile boolean myConnected;
  private final java.util.List<String> myPending = new java.util.ArrayList<>();

  public SocketIO(String url) throws MalformedURLException {
    myUrl = new URL(url);
  }

  /** Shakes hands, then polls on a thread of its own; the callback hears of the connection, events and errors. */
  public void connect(IOCallback callback) {
    myCallback = callback;
    Thread poller = new Thread(() -> {
      try {
        String handshake = request(new URL(myUrl, "/socket.io/1/?t=" + System.currentTimeMillis()), null);
        synchronized (myPending) {
          // Only the session id before the first colon of the handshake reply is kept. The
          // heartbeat timeout, close timeout and transport list that follow it go unused, while
          // the library's client reads them to choose a transport and to drop a connection whose
          // heartbeats stop.
          mySessionUrl = new URL(myUrl, "/socket.io/1/xhr-polling/" + handshake.substring(0, handshake.indexOf(':'))).toString();
          myConnected = true;
        }
        for (String packet : myPending) send(packet);
        myPending.clear();
        while (myConnected) {
          String payload = request(new URL(mySessionUrl + "?t=" + System.currentTimeMillis()), null);
          for (String packet : unframe(payload)) receive(packet);
        }
      }
      catch (IOException e) {
        // A failed request ends this thread for good, with no retry, whereas the library's client
        // schedules reconnection attempts after losing its connection.
        if (myConnected) {
          myConnected = false;
          callback.onError(new SocketIOException(e.getMessage(), e));
        }
      }
    }, "socket.io " + myUrl);
    poller.setDaemon(true);
    poller.start();
  }

  public boolean isConnected() {
    return myConnected;
  }

  public void disconnect() {
    if (!myConnected) return;
    send("0::");
    myConnected = false;
    myCallback.onDisconnect();
  }

  public void emit(String event, Object... args) {
    emit(event, null, args);
  }

  public void emit(String event, IOAcknowledge ack, Object... args) {
    String id = "";
    if (ack != null) {
      int n = myNextId.getAndIncrement();
      myAcks.put(n, ack);
      id = n + "+";
    }
    send("5:" + id + "::" + new JSONObject().put("name", event).put("args", new JSONArray(args)));
  }

  private void receive(String packet) {
    String[] parts = packet.split(":", 4);
    String data = parts.length > 3 ? parts[3] : "";
    switch (parts[0]) {
      case "1" -> myCallback.onConnect();
      case "2" -> send("2::");
      case "0" -> {
        myConnected = false;
        myCallback.onDisconnect();
      }
      case "3" -> myCallback.onMessage(data, acknowledgement(parts[1]));
      case "4" -> myCallback.onMessage(new JSONObject(data), acknowledgement(parts[1]));
      case "5" -> {
        JSONObject event = new JSONObject(data);
        JSONArray args = event.optJSONArray("args");
        myCallback.on(event.getString("name"), acknowledgement(parts[1]), toArray(args));
      }
      case "6" -> {
        int plus = data.indexOf('+');
        int id = Integer.parseInt(plus < 0 ? data : data.substring(0, plus));
        IOAcknowledge ack = myAcks.remove(id);
        if (ack != null) ack.ack(plus < 0 ? new Object[0] : toArray(new JSONArray(data.substring(plus + 1))));
      }
      case "7" -> myCallback.onError(new SocketIOException(data, null));
      default -> {
      }
    }
  }

  /** The acknowledgement the peer asked for by an id ending in '+', else one that sends nothing. */
  private IOAcknowledge acknowledgement(String id) {
    if (!id.endsWith("+")) return args -> { };
    String n = id.substring(0, id.length() - 1);
    return args -> send("6:::" + n + "+" + new JSONArray(args));
  }

  private static Object[] toArray(JSONArray args) {
    Object[] result = new Object[args == null ? 0 : args.length()];
    for (int i = 0; i < result.length; i++) result[i] = args.get(i);
    return result;
  }

  /** Sends the packet; before the handshake is done it waits for it. */
  private void send(String packet) {
    synchronized (myPending) {
      if (mySessionUrl == null) {
        myPending.add(packet);
        return;
      }
    }
    try {
      request(new URL(mySessionUrl), packet);
    }
    catch (IOException e) {
      if (myConnected) myCallback.onError(new SocketIOException(e.getMessage(), e));
    }
  }

  private static String[] unframe(String payload) {
    if (payload.isEmpty() || payload.charAt(0) != FRAME) return new String[]{payload};
    java.util.List<String> packets = new java.util.ArrayList<>();
    int i = 0;
    while (i < payload.length()) {
      int end = payload.indexOf(FRAME, i + 1);
      int length = Integer.parseInt(payload.substring(i + 1, end));
      packets.add(payload.substring(end + 1, end + 1 + length));
      i = end + 1 + length;
    }
    return packets.toArray(new String[0]);
  }

  private static String request(URL url, String body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    if (body != null) {
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    if (connection.getResponseCode() != 200) throw new IOException(url + ": " + connection.getResponseCode());
    try (InputStream in = connection.getInputStream()) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      in.transferTo(bytes);
      return bytes.toString(StandardCharsets.UTF_8);
    }
  }
}
