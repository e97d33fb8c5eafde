// Stand-in for the vendor's JSON-RPC server over WebSocket clients: a message is {"id"?, "domain", "command", "args"};
// a call's result comes back as {"id", "result"}.
package org.jetbrains.io.jsonRpc;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.intellij.openapi.util.AsyncResult;
import org.jetbrains.io.webSocket.Client;
import org.jetbrains.io.webSocket.MessageServer;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class JsonRpcServer implements MessageServer {
  private final Gson gson = new Gson();
  private final AtomicInteger lastId = new AtomicInteger();
  private final Map<Integer, AsyncResult<Object>> calls = new ConcurrentHashMap<>();
  private final Map<String, Object> domains = new ConcurrentHashMap<>();

  public void registerDomain(String name, Object domain, boolean overridable) {
    if (overridable) domains.putIfAbsent(name, domain);
    else domains.put(name, domain);
  }

  public void send(Client client, String domain, String command, Object... args) {
    client.send(message(-1, domain, command, args));
  }

  @SuppressWarnings("unchecked")
  public <T> AsyncResult<T> call(Client client, String domain, String command, Object... args) {
    int id = lastId.incrementAndGet();
    AsyncResult<Object> result = new AsyncResult<>();
    calls.put(id, result);
    client.send(message(id, domain, command, args));
    return (AsyncResult<T>)result;
  }

  private String message(int id, String domain, String command, Object[] args) {
    Map<String, Object> message = new LinkedHashMap<>();
    if (id != -1) message.put("id", id);
    message.put("domain", domain);
    message.put("command", command);
    message.put("args", Arrays.asList(args));
    return gson.toJson(message);
  }

  @Override
  public void messageReceived(Client client, CharSequence message) {
    JsonObject object = gson.fromJson(message.toString(), JsonObject.class);
    // This stub handles only replies to its own calls. The platform's server also runs incoming
    // commands on the registered domains, which here are stored but never called.
    AsyncResult<Object> result = object.has("id") ? calls.remove(object.get("id").getAsInt()) : null;
    if (result != null) result.setDone(gson.fromJson(object.get("result"), Object.class));
  }
}
