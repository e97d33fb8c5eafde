/*
 * Answers, over HTTP on an ephemeral loopback port, the JSON cloud-controller calls the agent
 * makes, and keeps what it receives in public maps that tests read directly. handle() routes each
 * request. Login and registration under /users need no token; every other call needs an
 * Authorization header equal to TOKEN and is dispatched on a key made from the method, the first
 * path segment and any subresource. Proxying works through JVM-wide system properties, so proxy()
 * must precede the agent's connect and close() must follow the test. waitUntil polls a condition
 * that the agent's requests are expected to make true.
 */
package com.intellij.javaee.cloudfoundry.agent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A small local stand-in of a Cloud Foundry (v1) cloud controller the tests start: users (a password traded for a
 * token, new users registered), applications (created, uploaded, started or started for debugging, stopped, changed,
 * deleted; a started uploaded application runs its instances, which take a debugger where it was started so), the
 * account's services and the kinds of service, memory choices. Every call but login and registration needs the token.
 * The tests reach it as the HTTP proxy of the instance's API address, so the host the client asks for is kept.
 */
public class CFApiPeer implements AutoCloseable {
  /**
   * The one token every successful login returns; calls compare it with the raw Authorization
   * header, with no scheme prefix.
   */
  public static final String TOKEN = "token-1";
  /**
   * The first running instance's debug port; instance i gets DEBUG_PORT + i.
   */
  public static final int DEBUG_PORT = 8001;
  private final Gson myGson = new Gson();
  private final HttpServer myServer;
  /**
   * Email to password; registration overwrites any entry already present for the same email.
   */
  public final Map<String, String> users = new ConcurrentHashMap<>();
  /**
   * App name to the last JSON body posted or put for it; a PUT replaces the whole object.
   */
  public final Map<String, JsonObject> apps = new ConcurrentHashMap<>();
  /**
   * App name to the raw bytes of its last upload; an app with no entry here never runs instances.
   */
  public final Map<String, byte[]> bits = new ConcurrentHashMap<>();
  public final Map<String, JsonObject> services = new ConcurrentHashMap<>();
  /**
   * Each distinct Host header seen, kept even for requests that are then refused.
   */
  public final Set<String> hosts = new CopyOnWriteArraySet<>();

  public CFApiPeer(String user, String password) throws IOException {
    users.put(user, password);
    // Port 0 lets the system choose a free port; a backlog of 0 means the default.
    myServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    myServer.setExecutor(Executors.newCachedThreadPool());
    myServer.createContext("/", this::handle);
    myServer.start();
  }

  /** Waits (at most 30 s) until what the tests' clients do with the peer has made the condition hold. */
  public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // Checks the condition before the first sleep, so a condition that already holds returns at
    // once; otherwise it polls every 50 ms and fails by assertion once 30000 ms have passed.
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(50)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }

  /** Makes this peer the HTTP proxy of the JVM, so the client's requests to the cloud's API address come here. */
  public void proxy() {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(myServer.getAddress().getPort()));
  }

  public void close() {
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    myServer.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    // Through a proxy the client sends an absolute URI, and the Host header keeps the cloud host
    // it addressed.
    hosts.add(exchange.getRequestHeaders().getFirst("Host"));
    String method = exchange.getRequestMethod();
    // Drops the leading slash and splits, so /apps/shop/instances becomes ["apps", "shop",
    // "instances"].
    String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
    // Read in full before any reply; the raw bytes are kept for uploads, and a UTF-8 copy is used
    // for JSON bodies.
    byte[] body = exchange.getRequestBody().readAllBytes();
    String text = new String(body, StandardCharsets.UTF_8);
    if (path[0].equals("users")) {
      JsonObject request = myGson.fromJson(text, JsonObject.class);
      // POST /users registers; any longer /users path is a login, checked against the email in the
      // second segment.
      if (path.length == 1) {
        users.put(request.get("email").getAsString(), request.get("password").getAsString());
        reply(exchange, 200, "{}");
      }
      else if (request.get("password").getAsString().equals(users.get(path[1]))) reply(exchange, 200, "{\"token\":\"" + TOKEN + "\"}");
      else reply(exchange, 403, "{\"description\":\"bad login\"}");
      return;
    }
    // Every call past this point fails with 403 unless the exact token is sent.
    if (!TOKEN.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
      reply(exchange, 403, "{\"description\":\"not logged in\"}");
      return;
    }
    // PUT /apps/shop/application gives "PUT apps name application", and GET /apps gives "GET
    // apps".
    String key = method + " " + path[0] + (path.length > 1 ? " name" : "") + (path.length > 2 ? " " + path[2] : "");
    JsonObject app = path.length > 1 ? apps.get(path[1]) : null;
    switch (key) {
      case "GET info" -> reply(exchange, 200, "{\"memoryChoices\":[64,128,256,512],\"defaultMemory\":{\"grails/1.0\":512,\"spring_web/1.0\":256,\"java_web/1.0\":256}}");
      case "GET info name" -> reply(exchange, 200, "[{\"vendor\":\"mysql\",\"type\":\"database\",\"version\":\"5.1\",\"description\":\"MySQL database\",\"tiers\":[{\"type\":\"free\"}]}]");
      case "GET apps" -> {
        JsonArray list = new JsonArray();
        apps.values().forEach(list::add);
        reply(exchange, 200, list.toString());
      }
      case "POST apps" -> {
        JsonObject created = myGson.fromJson(text, JsonObject.class);
        apps.put(created.get("name").getAsString(), created);
        reply(exchange, 200, "{}");
      }
      // These calls need an existing app; for an unknown name they return 404 and change nothing.
      case "GET apps name", "PUT apps name", "DELETE apps name", "PUT apps name application", "GET apps name instances" -> {
        if (app == null) {
          reply(exchange, 404, "{\"description\":\"no application " + path[1] + "\"}");
          return;
        }
        switch (key) {
          case "PUT apps name" -> {
            JsonObject changed = myGson.fromJson(text, JsonObject.class);
            // An app runs only when it is both started and uploaded: instances 2, started and
            // uploaded gives 2, and a stop gives 0.
            boolean running = "STARTED".equals(changed.get("state").getAsString()) && bits.containsKey(path[1]);
            changed.addProperty("runningInstances", running ? changed.get("instances").getAsInt() : 0);
            apps.put(path[1], changed);
          }
          case "DELETE apps name" -> apps.remove(path[1]);
          case "PUT apps name application" -> bits.put(path[1], body);
          case "GET apps name instances" -> {
            JsonArray instances = new JsonArray();
            // Returns one entry for each running instance, so a stopped app gets an empty list.
            for (int i = 0; i < app.get("runningInstances").getAsInt(); i++) {
              JsonObject instance = new JsonObject();
              // Only the presence of "debug" counts here, not its value.
              if (app.has("debug")) {
                instance.addProperty("debugIp", "localhost");
                instance.addProperty("debugPort", DEBUG_PORT + i);
              }
              instances.add(instance);
            }
            JsonObject info = new JsonObject();
            info.add("instances", instances);
            reply(exchange, 200, info.toString());
            // Returns because a reply has already been sent; the shared reply below must not run
            // again.
            return;
          }
          default -> {
          }
        }
        // A GET echoes the stored app, while a PUT or DELETE answers with an empty object.
        reply(exchange, 200, key.startsWith("GET") ? app.toString() : "{}");
      }
      case "GET services" -> {
        JsonArray list = new JsonArray();
        services.values().forEach(list::add);
        reply(exchange, 200, list.toString());
      }
      case "POST services" -> {
        JsonObject created = myGson.fromJson(text, JsonObject.class);
        services.put(created.get("name").getAsString(), created);
        reply(exchange, 200, "{}");
      }
      // Deleting a service the peer does not hold returns 404.
      case "DELETE services name" -> reply(exchange, services.remove(path[1]) == null ? 404 : 200, "{}");
      default -> reply(exchange, 404, "{\"description\":\"unknown " + key + "\"}");
    }
  }

  /**
   * Returns null when the app or the property is absent, so tests can check for either.
   */
  public JsonElement app(String name, String property) {
    JsonObject app = apps.get(name);
    return app == null ? null : app.get(property);
  }

  private static void reply(HttpExchange exchange, int code, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    // The length must be the encoded byte count, since characters outside ASCII take several bytes
    // in UTF-8.
    exchange.sendResponseHeaders(code, bytes.length);
    // Closing the body stream ends the exchange.
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
