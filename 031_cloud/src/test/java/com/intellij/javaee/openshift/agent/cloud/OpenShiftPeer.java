/*
 * Answers a client's HTTP calls from in-memory resource maps through one handler on a JDK
 * HttpServer bound to a free loopback port. The add methods and handle all lock the peer, so tests
 * can add resources while requests run. A posted project request goes through addProject just as a
 * test call does. Lists are built per request by kind, namespace and label selector, and Gson
 * serializes them.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small local stand-in of an OpenShift 3 master for the tests, on a loopback port: the API versions, the challenging OAuth
 * client (a token for the one user's password), the current user, projects (listed, and made by project requests), services
 * and pods of a project (pods picked by label selector). Everything but the OAuth endpoint and the versions asks for the token.
 */
public class OpenShiftPeer implements AutoCloseable {
  public static final String USER = "developer";
  public static final String PASSWORD = "secret";
  /**
   * This is the only token that handle accepts: it is handed out in the OAuth redirect and must
   * come back as a Bearer header.
   */
  private static final String TOKEN = "token-of-" + USER;

  private final HttpServer myServer;
  private final Gson myGson = new Gson();
  /** Each resource's JSON object, by kind ("Project", "Service", "Pod"); services and pods carry their namespace. */
  private final Map<String, List<Map<String, Object>>> myResources = new LinkedHashMap<>();

  public OpenShiftPeer() throws IOException {
    // Port 0 lets the system choose a free port, which getUrl reads back; a backlog of 0 means the
    // system default.
    myServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    myServer.createContext("/", this::handle);
    myServer.start();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + myServer.getAddress().getPort();
  }

  public synchronized void addProject(String name, String displayName) {
    // Projects have no namespace and empty labels; the display name is kept only as a metadata
    // annotation.
    Map<String, Object> project = resource("Project", name, null, Map.of());
    ((Map<String, Object>)project.get("metadata")).put("annotations", Map.of("openshift.io/display-name", displayName));
    add(project);
  }

  public synchronized void addService(String project, String name, Map<String, String> selector) {
    Map<String, Object> service = resource("Service", name, project, Map.of());
    // Map.of gives an immutable spec and rejects nulls, so selector must not be null.
    service.put("spec", Map.of("selector", selector, "portalIP", "172.30.0.1"));
    add(service);
  }

  public synchronized void addPod(String project, String name, Map<String, String> labels, String phase) {
    Map<String, Object> pod = resource("Pod", name, project, labels);
    pod.put("status", Map.of("phase", phase, "podIP", "10.1.0.1", "hostIP", "192.0.2.1"));
    add(pod);
  }

  /**
   * Builds the skeleton shared by every kind; LinkedHashMap keeps keys in insertion order in the
   * JSON, and every resource gets the same creation time.
   */
  private static Map<String, Object> resource(String kind, String name, String namespace, Map<String, String> labels) {
    Map<String, Object> metadata = new LinkedHashMap<>();
    metadata.put("name", name);
    if (namespace != null) metadata.put("namespace", namespace);
    metadata.put("creationTimestamp", "2015-11-02T10:00:00Z");
    metadata.put("labels", labels);
    Map<String, Object> result = new LinkedHashMap<>();
    result.put("kind", kind);
    result.put("apiVersion", "v1");
    result.put("metadata", metadata);
    return result;
  }

  private void add(Map<String, Object> resource) {
    myResources.computeIfAbsent((String)resource.get("kind"), k -> new ArrayList<>()).add(resource);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    int code = 200;
    Object body;
    if (path.equals("/api") || path.equals("/oapi") || path.equals("/osapi")) {
      body = Map.of("versions", List.of("v1"));
    }
    else if (path.equals("/oauth/authorize")) {
      // Only the Basic header for the one user and password passes: it gets a 302 whose Location
      // fragment carries the token. Anything else gets a 401 challenge.
      if (("Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8))).equals(auth)) {
        exchange.getResponseHeaders().add("Location", getUrl() + "/oauth/token/implicit#access_token=" + TOKEN + "&expires_in=86400&token_type=Bearer");
        code = 302;
      }
      else {
        exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"openshift\"");
        code = 401;
      }
      body = null;
    }
    else if (!("Bearer " + TOKEN).equals(auth)) {
      // Every branch below needs the token, so an unknown path sent without it gets 401, not 404.
      code = 401;
      body = null;
    }
    else if (path.equals("/oapi/v1/users/~")) {
      body = resource("User", USER, null, Map.of());
    }
    else if (path.equals("/oapi/v1/projects")) {
      body = list("Project", null, null);
    }
    else if (path.equals("/oapi/v1/projectrequests") && exchange.getRequestMethod().equals("POST")) {
      // The project name comes from metadata.name and the display name from a top-level
      // displayName; the request itself is echoed back with 201.
      JsonObject request = myGson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
      addProject(request.getAsJsonObject("metadata").get("name").getAsString(), request.get("displayName").getAsString());
      body = request;
      code = 201;
    }
    else if (path.matches("/api/v1/namespaces/[^/]+/(services|pods)")) {
      // Splitting "/api/v1/namespaces/shop/pods" on "/" gives an empty first part, so index 4 is
      // the namespace and index 5 is the collection.
      String[] parts = path.split("/");
      body = list(parts[5].equals("pods") ? "Pod" : "Service", parts[4], selector(exchange.getRequestURI().getRawQuery()));
    }
    else {
      code = 404;
      body = null;
    }
    // A null body is sent as the text "Not found", and every 401 is replaced with "Unauthorized"
    // whatever its body.
    byte[] bytes = body == null ? "Not found".getBytes(StandardCharsets.UTF_8) : myGson.toJson(body).getBytes(StandardCharsets.UTF_8);
    if (code == 401) bytes = "Unauthorized".getBytes(StandardCharsets.UTF_8);
    // A length of -1 means no body, so a 302 writes nothing; other codes declare their exact byte
    // length.
    exchange.sendResponseHeaders(code, code == 302 ? -1 : bytes.length);
    if (code != 302) exchange.getResponseBody().write(bytes);
    exchange.close();
  }

  private Map<String, Object> list(String kind, String namespace, Map<String, String> selector) {
    List<Map<String, Object>> items = new ArrayList<>();
    for (Map<String, Object> resource : myResources.getOrDefault(kind, List.of())) {
      Map<?, ?> metadata = (Map<?, ?>)resource.get("metadata");
      // Resources without a namespace, such as projects, are dropped whenever a namespace is
      // requested.
      if (namespace != null && !namespace.equals(metadata.get("namespace"))) continue;
      // A resource matches when its labels contain every selector pair. With selector {app=web}, a
      // pod labelled {app=web} passes and one labelled {app=db} is skipped.
      if (selector != null && !((Map<?, ?>)metadata.get("labels")).entrySet().containsAll(selector.entrySet())) continue;
      items.add(resource);
    }
    return Map.of("kind", kind + "List", "apiVersion", "v1", "items", items);
  }

  /**
   * Takes the first labelSelector parameter, URL-decodes it and splits "app=web,tier=front" into
   * {app=web, tier=front}; with no query or no such parameter it returns null, which means no
   * filtering.
   */
  private static Map<String, String> selector(String query) {
    if (query == null) return null;
    for (String parameter : query.split("&")) {
      if (!parameter.startsWith("labelSelector=")) continue;
      Map<String, String> result = new LinkedHashMap<>();
      for (String term : URLDecoder.decode(parameter.substring("labelSelector=".length()), StandardCharsets.UTF_8).split(",")) {
        String[] pair = term.split("=", 2);
        result.put(pair[0], pair[1]);
      }
      return result;
    }
    return null;
  }

  @Override
  public void close() {
    myServer.stop(0);
  }
}
