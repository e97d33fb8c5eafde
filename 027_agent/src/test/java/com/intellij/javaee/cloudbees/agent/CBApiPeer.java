/*
 * Serves one HTTP context on a loopback address. handle collects parameters from the query and
 * from any multipart body, takes the action from the "action" parameter or else from the last path
 * segment, checks the key, and answers the matching XML. The public maps and the hellos counter
 * are the shared state: tests preset and inspect them while pool threads change them.
 */
package com.intellij.javaee.cloudbees.agent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * A small local stand-in of the CloudBees API the tests start: one account of one user, its applications (deployed
 * WARs, started and stopped), their logs (tailed while the peer runs) and its databases; XML answers as the API client
 * reads them. Every call but account.keys needs the API key it hands out.
 */
public class CBApiPeer implements AutoCloseable {
  /**
   * The key that account.keys hands out; every other action must send it as api_key.
   */
  public static final String KEY = "key-1";
  private final HttpServer myServer;
  private final String myAccount, myUser, myPassword;
  /**
   * Volatile, so tail loops on pool threads see close and stop.
   */
  private volatile boolean myStopped;
  /**
   * Counts say.hello calls; volatile so the test thread reads the latest value.
   */
  public volatile int hellos;
  /**
   * App id such as "acme/shop" mapped to "active" or "stopped".
   */
  public final Map<String, String> apps = new ConcurrentHashMap<>();
  /**
   * The bytes of the last archive uploaded for each app.
   */
  public final Map<String, byte[]> wars = new ConcurrentHashMap<>();
  /**
   * Keyed by app and log name joined with a space, for example "acme/shop error".
   */
  public final Map<String, List<String>> logs = new ConcurrentHashMap<>();
  /**
   * Database name mapped to its username and password, in that order.
   */
  public final Map<String, String[]> databases = new ConcurrentHashMap<>();

  public CBApiPeer(String account, String user, String password) throws IOException {
    myAccount = account;
    myUser = user;
    myPassword = password;
    // Port 0 lets the system pick a free port, which getUrl reports.
    myServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // A cached pool, because each tail request holds its thread until the peer stops and would
    // otherwise block other calls.
    myServer.setExecutor(Executors.newCachedThreadPool());
    myServer.createContext("/api", this::handle);
    myServer.start();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + myServer.getAddress().getPort() + "/api";
  }

  /**
   * Creates the list on first use and returns that same list, so lines added later reach a tail
   * that is already running.
   */
  public List<String> log(String app, String kind) {
    return logs.computeIfAbsent(app + " " + kind, k -> new CopyOnWriteArrayList<>());
  }

  public void close() {
    myStopped = true;
    // The flag is set before the stop, so tail loops end instead of writing on.
    myServer.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> p = new HashMap<>();
    parse(exchange.getRequestURI().getRawQuery(), p);
    // Multipart fields are read after the query, so a field overrides a query parameter of the
    // same name.
    if ("POST".equals(exchange.getRequestMethod())) parseMultipart(exchange, p);
    String path = exchange.getRequestURI().getPath();
    // Without an action parameter the path picks the action, for example /api/say.hello gives
    // say.hello.
    String action = p.getOrDefault("action", path.substring(path.lastIndexOf('/') + 1));
    if (!action.equals("account.keys") && !KEY.equals(p.get("api_key"))) {
      reply(exchange, 401, "<error><message>bad key</message></error>");
      return;
    }
    String app = p.get("app_id");
    switch (action) {
      case "account.keys" -> {
        if (myUser.equals(p.get("user")) && myPassword.equals(p.get("password"))) {
          reply(exchange, 200, "<AccountKeysResponse><key>" + KEY + "</key><secret>secret-1</secret></AccountKeysResponse>");
        }
        else reply(exchange, 401, "<error><message>bad login</message></error>");
      }
      case "account.list" -> reply(exchange, 200, "<AccountListResponse><accounts><AccountInfo><name>" + myAccount + "</name></AccountInfo></accounts></AccountListResponse>");
      case "say.hello" -> {
        hellos++;
        reply(exchange, 200, "<SayHelloResponse><message>" + p.get("message") + "</message></SayHelloResponse>");
      }
      case "application.checkSums" -> reply(exchange, 200, "<ApplicationCheckSumsResponse><checkSums/></ApplicationCheckSumsResponse>");
      case "application.jarHashes" -> reply(exchange, 200, "<ApplicationJarHashesResponse><jarHash/></ApplicationJarHashesResponse>");
      case "application.deployArchive" -> {
        // ISO-8859-1 maps each byte to one char, so turning the text back into bytes gives the
        // uploaded archive exactly.
        wars.put(app, p.get("archive").getBytes(StandardCharsets.ISO_8859_1));
        apps.put(app, "active");
        log(app, "server").add("deployed " + app);
        reply(exchange, 200, "<ApplicationDeployArchiveResponse><id>" + app + "</id><url>http://" + app + "</url></ApplicationDeployArchiveResponse>");
      }
      // Both answer 404 for an app that was never deployed or has been deleted.
      case "application.start", "application.stop" -> {
        if (!apps.containsKey(app)) {
          reply(exchange, 404, "<error><message>no application</message></error>");
          return;
        }
        apps.put(app, action.endsWith("start") ? "active" : "stopped");
        reply(exchange, 200, "<ApplicationStatusResponse><status>" + apps.get(app) + "</status></ApplicationStatusResponse>");
      }
      // deleted is true only when the app was present.
      case "application.delete" -> reply(exchange, 200, "<ApplicationDeleteResponse><deleted>" + (apps.remove(app) != null) + "</deleted></ApplicationDeleteResponse>");
      case "application.list" -> {
        StringBuilder xml = new StringBuilder("<ApplicationListResponse><applications>");
        apps.forEach((id, status) -> xml.append("<ApplicationInfo><id>").append(id).append("</id><status>").append(status).append("</status></ApplicationInfo>"));
        reply(exchange, 200, xml.append("</applications></ApplicationListResponse>").toString());
      }
      case "database.list" -> {
        StringBuilder xml = new StringBuilder("<DatabaseListResponse><databases>");
        databases.forEach((name, login) -> xml.append("<DatabaseInfo><name>").append(name).append("</name><username>").append(login[0])
          .append("</username><password>").append(login[1]).append("</password></DatabaseInfo>"));
        reply(exchange, 200, xml.append("</databases></DatabaseListResponse>").toString());
      }
      case "database.create" -> {
        databases.put(p.get("database_id"), new String[]{p.get("database_username"), p.get("database_password")});
        reply(exchange, 200, "<DatabaseCreateResponse><databaseId>" + p.get("database_id") + "</databaseId></DatabaseCreateResponse>");
      }
      case "database.delete" -> reply(exchange, 200, "<DatabaseDeleteResponse><deleted>" + (databases.remove(p.get("database_id")) != null) + "</deleted></DatabaseDeleteResponse>");
      // The log name parameter picks the list; the connection stays open for as long as tail runs.
      case "tail" -> tail(exchange, log(app, p.get("log_name")));
      default -> reply(exchange, 400, "<error><message>unknown action " + action + "</message></error>");
    }
  }

  /** Sends the log's lines, and each later one, while the peer runs. */
  private void tail(HttpExchange exchange, List<String> lines) throws IOException {
    // A length of 0 sends the body in chunks with no fixed length, which keeps the stream open.
    exchange.sendResponseHeaders(200, 0);
    try (OutputStream out = exchange.getResponseBody()) {
      // sent marks how many lines have gone out. Every 50 ms any newer lines are written and
      // flushed, until the peer stops or a write fails.
      for (int sent = 0; !myStopped; ) {
        for (; sent < lines.size(); sent++) out.write((lines.get(sent) + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        Thread.sleep(50);
      }
    }
    catch (InterruptedException | IOException ignored) {
      // the tail ends with the peer or its reader
    }
  }

  private static void reply(HttpExchange exchange, int code, String xml) throws IOException {
    byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * Skips pairs with no '=' or an empty name; names and values are URL-decoded as UTF-8.
   */
  private static void parse(String query, Map<String, String> into) {
    if (query == null) return;
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
  }

  /** Form parts by name, each as the text of its bytes (ISO-8859-1, so a file part keeps its bytes). */
  private static void parseMultipart(HttpExchange exchange, Map<String, String> into) throws IOException {
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    if (type == null || !type.contains("boundary=")) return;
    // The boundary is the text after "boundary=" (9 chars). The preamble and the closing "--"
    // piece have no name or header end, so they are skipped.
    for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
      int nameAt = part.indexOf("name=\""), headersEnd = part.indexOf("\r\n\r\n");
      if (nameAt < 0 || headersEnd < 0) continue;
      // The name runs up to the next quote; the value is the text after the blank line, minus the
      // two-char line break before the next delimiter.
      into.put(part.substring(nameAt + 6, part.indexOf('"', nameAt + 6)), part.substring(headersEnd + 4, part.length() - 2));
    }
  }
}
