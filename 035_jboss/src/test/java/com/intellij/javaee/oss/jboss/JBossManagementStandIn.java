/*
 * Runs a JBoss management endpoint inside the test on a free loopback port and writes the client
 * jars that reach it. The constructor starts a daemon acceptor thread; each accepted socket gets
 * its own daemon thread that reads and answers a credentials node, then loops reading one DMR
 * request and writing one response. Every request goes through the synchronized execute, which
 * logs it and changes the deployment map, so the synchronized getters return consistent copies. A
 * shutdown request ends its connection and closes the listening socket; close does the latter from
 * the test.
 */
package com.intellij.javaee.oss.jboss;

import com.intellij.util.PathUtil;
import org.jboss.dmr.ModelNode;
import org.jboss.dmr.ModelType;
import org.jboss.dmr.Property;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Test-side stand-in of a JBoss AS 7 / WildFly management endpoint, for the JBoss 7 agent. A real server speaks JBoss
 * Remoting over an HTTP upgrade; here the endpoint is a loopback socket of the test JVM that takes DMR requests
 * (ModelNode's own binary form) and does the deployment operations the agent sends on an in-memory model:
 * validate-address, add (its content path must exist), deploy, undeploy, remove, read-attribute enabled, shutdown;
 * anything else, a missing deployment or a duplicate add fails with a failure-description, as the server's do.
 * Credentials come first on each connection and are checked.
 *
 * {@link #installClient} writes the client jars the JBoss model looks up in a WildFly home: the real jboss-dmr jar,
 * a stand-in wildfly-controller-client jar (the source below, compiled at test time: its
 * {@code ModelControllerClient.Factory.create(host, port, handler)} asks the handler for name, password and realm and
 * sends requests to this endpoint) and empty jboss-client, wildfly-protocol and jboss-threads jars, which the
 * stand-in does not need. The agent process (a JVM of its own) gets these jars first on its class path.
 */
public final class JBossManagementStandIn implements AutoCloseable {
  /**
   * Compiled by installClient into the controller-client jar. Its connect writes a realm, username
   * and password node before the first request, which is exactly what serve reads first, so both
   * sides must keep that message order and the node names username and password; serve does not
   * check the realm.
   */
  private static final String CLIENT_SOURCE = """
    package org.jboss.as.controller.client;

    import java.io.*;
    import java.net.Socket;
    import javax.security.auth.callback.*;
    import javax.security.sasl.RealmCallback;
    import org.jboss.dmr.ModelNode;

    /** Test stand-in of the management client: DMR requests to the test's JBossManagementStandIn over a socket. */
    public interface ModelControllerClient extends Closeable {
      ModelNode execute(ModelNode operation) throws IOException;

      class Factory {
        public static ModelControllerClient create(String host, int port, CallbackHandler handler) {
          return new ModelControllerClient() {
            private Socket socket;
            private DataInputStream in;
            private DataOutputStream out;

            public synchronized ModelNode execute(ModelNode operation) throws IOException {
              if (socket == null) connect();
              operation.writeExternal(out);
              out.flush();
              ModelNode response = new ModelNode();
              response.readExternal(in);
              return response;
            }

            private void connect() throws IOException {
              Socket s = new Socket(host, port);
              in = new DataInputStream(s.getInputStream());
              out = new DataOutputStream(s.getOutputStream());
              NameCallback name = new NameCallback("Username: ");
              PasswordCallback password = new PasswordCallback("Password: ", false);
              RealmCallback realm = new RealmCallback("Realm: ", "ManagementRealm");
              try {
                handler.handle(new Callback[]{realm, name, password});
              }
              catch (UnsupportedCallbackException e) {
                s.close();
                throw new IOException(e);
              }
              ModelNode credentials = new ModelNode();
              credentials.get("realm").set(String.valueOf(realm.getText()));
              credentials.get("username").set(String.valueOf(name.getName()));
              credentials.get("password").set(password.getPassword() == null ? "" : new String(password.getPassword()));
              credentials.writeExternal(out);
              out.flush();
              ModelNode answer = new ModelNode();
              answer.readExternal(in);
              if (!"success".equals(answer.get("outcome").asString())) {
                s.close();
                throw new IOException("Authentication failed: " + answer.get("failure-description").asString());
              }
              socket = s;
            }

            public synchronized void close() throws IOException {
              if (socket != null) socket.close();
              socket = null;
            }
          };
        }
      }
    }
    """;

  /** A deployment of the model: its content and whether it is enabled. */
  public record Deployment(String path, boolean archive, boolean enabled) {
  }

  private final String myUsername;
  private final String myPassword;
  private final ServerSocket myServerSocket;
  /**
   * Insertion order is kept, so getDeployments lists deployments in the order they were added;
   * deploy and undeploy put a new record under an existing name, which keeps its place.
   */
  private final Map<String, Deployment> myDeployments = new LinkedHashMap<>();
  /**
   * Gets every request, failed ones included, because execute logs before any check.
   */
  private final List<String> myOperations = new ArrayList<>();
  /**
   * Volatile because execute sets it on a connection thread while isShutDown and serve read it on
   * other threads.
   */
  private volatile boolean myShutDown;

  public JBossManagementStandIn(String username, String password) throws IOException {
    myUsername = username;
    myPassword = password;
    // Port 0 lets the system pick a free port, read back by getPort; the backlog is 50 and only
    // the loopback address is bound.
    myServerSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    Thread acceptor = new Thread(this::accept, "JBoss management stand-in");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public int getPort() {
    return myServerSocket.getLocalPort();
  }

  public synchronized Map<String, Deployment> getDeployments() {
    return new LinkedHashMap<>(myDeployments);
  }

  /** Each operation done, as "name address" (e.g. "deploy deployment=shop.war"). */
  public synchronized List<String> getOperations() {
    return new ArrayList<>(myOperations);
  }

  public boolean isShutDown() {
    return myShutDown;
  }

  /**
   * Closing the listening socket makes the blocked accept throw, which ends the acceptor thread;
   * connections already open are not closed by this and run until their clients hang up.
   */
  public void close() throws IOException {
    myServerSocket.close();
  }

  private void accept() {
    while (!myServerSocket.isClosed()) {
      try {
        Socket socket = myServerSocket.accept();
        Thread connection = new Thread(() -> serve(socket), "JBoss management stand-in connection");
        connection.setDaemon(true);
        connection.start();
      }
      catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Socket socket) {
    // The socket is closed whichever way serving ends: rejected credentials, shutdown or the
    // client's end of stream.
    try (socket) {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      ModelNode credentials = new ModelNode();
      credentials.readExternal(in);
      // Both name and password must match exactly; the realm the client sends is read but not
      // checked.
      boolean known = myUsername.equals(credentials.get("username").asString()) && myPassword.equals(credentials.get("password").asString());
      (known ? success(new ModelNode()) : failure("WFLYDMHTTP0001: wrong user name or password")).writeExternal(out);
      out.flush();
      // The failure answer is written before returning, so the client can report its description
      // rather than a dropped connection.
      if (!known) return;
      while (true) {
        ModelNode request = new ModelNode();
        // readExternal throws IOException once the client closes, which is how this loop normally
        // ends.
        request.readExternal(in);
        ModelNode response = execute(request);
        response.writeExternal(out);
        out.flush();
        // Checked after the reply is flushed, so the shutdown request still gets its success
        // answer; if another connection set the flag, this one closes after its next request.
        if (myShutDown) {
          myServerSocket.close();
          return;
        }
      }
    }
    catch (IOException e) {
      // the client closed the connection
    }
  }

  /** Does one DMR operation on the model. */
  synchronized ModelNode execute(ModelNode request) {
    String operation = request.get("operation").asString();
    // A request without an address targets the root; each address element is a name=value
    // property.
    List<Property> address = request.hasDefined("address") ? request.get("address").asPropertyList() : List.of();
    StringBuilder text = new StringBuilder(operation);
    for (Property element : address) text.append(' ').append(element.getName()).append('=').append(element.getValue().asString());
    myOperations.add(text.toString());
    // At the root only validate-address and shutdown exist; shutdown just raises the flag, and
    // serve closes the socket after replying.
    if (address.isEmpty()) {
      switch (operation) {
        case "validate-address":
          return success(valid());
        case "shutdown":
          myShutDown = true;
          return success(new ModelNode());
        default:
          return failure("WFLYCTL0031: No operation named '" + operation + "' exists at address []");
      }
    }
    // Any other address, including a deeper one under a deployment, is answered as not found.
    if (address.size() != 1 || !address.get(0).getName().equals("deployment")) {
      return failure("WFLYCTL0216: Management resource '" + address + "' not found");
    }
    String name = address.get(0).getValue().asString();
    Deployment deployment = myDeployments.get(name);
    if (operation.equals("add")) {
      if (deployment != null) return failure("WFLYCTL0212: Duplicate resource [(\"deployment\" => \"" + name + "\")]");
      ModelNode content = request.get("content");
      // Content must be a one-element list whose element defines a path; any other form of content
      // is refused.
      if (content.getType() != ModelType.LIST || content.asList().size() != 1 || !content.get(0).hasDefined("path")) {
        return failure("WFLYCTL0155: content may not be null");
      }
      String path = content.get(0).get("path").asString();
      File file = new File(path);
      // An absent archive flag counts as true, so a bare path is taken as an archive.
      boolean archive = !content.get(0).hasDefined("archive") || content.get(0).get("archive").asBoolean();
      if (!file.exists()) return failure("WFLYSRV0004: " + path + " (No such file or directory)");
      // The flag must match the file: archive true on a directory fails, and archive false on a
      // plain file fails; e.g. a plain file shop.war with no flag passes, while an exploded
      // shop.war folder needs archive false.
      if (archive == file.isDirectory()) return failure("WFLYSRV0151: " + path + (archive ? " is a directory, not an archive" : " is not a directory"));
      // New deployments start disabled; only deploy enables them.
      myDeployments.put(name, new Deployment(path, archive, false));
      return success(new ModelNode());
    }
    // Every deployment-level operation except add needs the deployment to exist, so
    // validate-address on an unknown name fails rather than answering valid false.
    if (deployment == null) return failure("WFLYCTL0216: Management resource '[(\"deployment\" => \"" + name + "\")]' not found");
    switch (operation) {
      case "validate-address":
        return success(valid());
      case "deploy":
        // Records are immutable, so deploy and undeploy replace the record with the flag changed
        // and the content kept; both succeed even when the flag already has that value.
        myDeployments.put(name, new Deployment(deployment.path(), deployment.archive(), true));
        return success(new ModelNode());
      case "undeploy":
        myDeployments.put(name, new Deployment(deployment.path(), deployment.archive(), false));
        return success(new ModelNode());
      case "remove":
        myDeployments.remove(name);
        return success(new ModelNode());
      case "read-attribute":
        if (!request.get("name").asString().equals("enabled")) {
          return failure("WFLYCTL0201: Unknown attribute '" + request.get("name").asString() + "'");
        }
        return success(new ModelNode(deployment.enabled()));
      default:
        return failure("WFLYCTL0031: No operation named '" + operation + "' exists at address [(\"deployment\" => \"" + name + "\")]");
    }
  }

  private static ModelNode valid() {
    ModelNode result = new ModelNode();
    result.get("valid").set(true);
    return result;
  }

  private static ModelNode success(ModelNode result) {
    ModelNode response = new ModelNode();
    response.get("outcome").set("success");
    response.get("result").set(result);
    return response;
  }

  private static ModelNode failure(String description) {
    ModelNode response = new ModelNode();
    response.get("outcome").set("failed");
    response.get("failure-description").set(description);
    return response;
  }

  /** Writes the management client jars of a WildFly 8+ home (modules/system/layers/base) for this stand-in. */
  public static void installClient(File home, String version) throws IOException {
    String base = "modules/system/layers/base/org/jboss/";
    // The dmr jar is found from where ModelNode was loaded; it is both copied into the home as a
    // module jar and used as the class path for compiling the client source.
    File dmr = new File(PathUtil.getJarPathForClass(ModelNode.class));
    File dmrCopy = new File(home, base + "dmr/main/jboss-dmr-stand-in.jar");
    dmrCopy.getParentFile().mkdirs();
    // Files.copy refuses an existing target, so a home can get the client only once.
    Files.copy(dmr.toPath(), dmrCopy.toPath());
    // Each of these is written through JBossTestHome.jar with the version as its
    // Implementation-Version attribute; the protocol jar's file name also carries it, as
    // wildfly-protocol-<version>.jar.
    for (String empty : List.of("bin/client/jboss-client.jar", base + "as/protocol/main/wildfly-protocol-" + version + ".jar",
                                base + "threads/main/jboss-threads-stand-in.jar")) {
      JBossTestHome.jar(new File(home, empty), Attributes.Name.IMPLEMENTATION_VERSION, version);
    }
    // The source and its classes go in a sibling folder of the home, named after the home plus a
    // suffix, not inside the home.
    File sources = new File(home.getParentFile(), home.getName() + "-client-stand-in");
    File source = new File(sources, "org/jboss/as/controller/client/ModelControllerClient.java");
    source.getParentFile().mkdirs();
    Files.writeString(source.toPath(), CLIENT_SOURCE);
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    // -d places the classes under their package folders in that sibling folder, next to the
    // source; a nonzero result from the compiler means failure.
    if (compiler.run(null, null, null, "-classpath", dmr.getPath(), "-d", sources.getPath(), source.getPath()) != 0) {
      throw new IOException("the stand-in management client does not compile");
    }
    File client = new File(home, base + "as/controller-client/main/wildfly-controller-client-" + version + ".jar");
    client.getParentFile().mkdirs();
    Manifest manifest = new Manifest();
    // Manifest-Version is set because java.util.jar writes no main attributes without it.
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(client.toPath()), manifest)) {
      // Every class file in the package folder goes into the jar: the interface, its Factory and
      // the anonymous client class, e.g. ModelControllerClient$Factory$1.class.
      File[] classes = source.getParentFile().listFiles((dir, name) -> name.endsWith(".class"));
      for (File c : classes) {
        jar.putNextEntry(new JarEntry("org/jboss/as/controller/client/" + c.getName()));
        jar.write(Files.readAllBytes(c.toPath()));
        jar.closeEntry();
      }
    }
  }
}
