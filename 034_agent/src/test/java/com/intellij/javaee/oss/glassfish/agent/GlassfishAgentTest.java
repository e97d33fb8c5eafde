/*
 * Each test starts its stub, runs one agent through init, connect, deploy and undeploy, then
 * checks what the stub received. Statuses records each callback as "name=STATUS" in call order.
 * The HTTP stubs reply through answer. The JMX test registers Applications on the platform MBean
 * server behind an RMI connector. Stubs are stopped, and the MBean unregistered, in finally. Log
 * discards all agent logging.
 */
package com.intellij.javaee.oss.glassfish.agent;

import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipInputStream;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import static org.junit.jupiter.api.Assertions.*;

/** The agents against small local stand-ins of the GlassFish admin: its HTTP admin commands (3.0, 3.1) and its JMX applications MBean (2). */
class GlassfishAgentTest {
  /** 3.1 builds the commands, uploads a file as a zip entry carrying its upload properties, reads the component list; 401 fails the connect. */
  @Test
  void glassfish31CommandsUploadAndStatus(@TempDir File dir) throws Exception {
    // Each request is recorded as "METHOD command?query User-Agent", before the 401 check, so
    // rejected requests also count in the indices used later.
    List<String> requests = new ArrayList<>();
    Properties upload = new Properties();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/__asadmin/", exchange -> {
      String command = exchange.getRequestURI().getRawPath().substring("/__asadmin/".length());
      requests.add(exchange.getRequestMethod() + " " + command + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())
                   + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
      // Without an Authorization header the stub answers 401 with no body. The agent sends none
      // for an empty user name, so the first connect fails.
      if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
        exchange.sendResponseHeaders(401, -1);
        return;
      }
      if ("POST".equals(exchange.getRequestMethod())) {
        // An upload body is read as a zip: the first entry's extra field holds properties text,
        // and the entry's bytes are the file content.
        ZipInputStream zip = new ZipInputStream(exchange.getRequestBody());
        upload.load(new java.io.ByteArrayInputStream(zip.getNextEntry().getExtra()));
        upload.setProperty("content", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
      }
      // list-components returns two lines, "shop <web>" and "admin <web, ejb>".
      String message = command.equals("list-components") ? "shop <web>%%%EOL%%%admin <web, ejb>" : "done";
      answer(exchange, "Manifest-Version: 1.0\nexit-code: SUCCESS\nmessage: " + message + "\n\n");
    });
    server.start();
    try {
      File war = new File(dir, "shop.war");
      Files.writeString(war.toPath(), "war");
      Glassfish31Agent agent = new Glassfish31Agent();
      ParametersMap init = new ParametersMap();
      init.put("is.secured", "false");
      init.put("virtual.server", "server");
      agent.init("127.0.0.1", server.getAddress().getPort(), "", "", init, new Log());
      assertFalse(agent.connect(), "no credentials: 401");
      agent.init("127.0.0.1", server.getAddress().getPort(), "admin", "secret", init, new Log());
      assertTrue(agent.connect());
      List<String> statuses = new ArrayList<>();
      ParametersMap deploy = new ParametersMap();
      deploy.put("specify.name", "true");
      deploy.put("keep.sessions", "true");
      deploy.put("is.default.context.root", "false");
      deploy.put("context.root", "/store");
      deploy.put("use.glassfish.upload", "true");
      agent.startDeploy("shop", war, deploy, new Statuses(statuses));
      agent.startUndeploy("old", new Statuses(statuses));
      assertEquals(List.of("shop=DEPLOYED", "old=NOT_DEPLOYED"), statuses);
      // The expected query shows keepSessions=true as an encoded property, the custom root, the
      // init virtual server, and only the file name as path because the file is uploaded.
      assertEquals("POST deploy?force=true&name=shop&properties=keepSessions%3Dtrue&contextroot=/store&virtualservers=server&path=shop.war hk2-agent",
                   requests.get(2));
      assertEquals("GET undeploy?DEFAULT=old hk2-agent", requests.get(4));
      assertEquals("file-xfer", upload.getProperty("data-request-type"));
      // The upload's last-modified property must equal the file's timestamp.
      assertEquals(String.valueOf(war.lastModified()), upload.getProperty("last-modified"));
      assertEquals("war", upload.getProperty("content"));
    }
    finally {
      server.stop(0);
    }
  }

  /** 3.0 reads the plain-text answer; a failed deploy reports FAILED, a local path is sent as it is. */
  @Test
  void glassfish3PlainTextFailure() throws Exception {
    List<String> requests = new ArrayList<>();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/__asadmin/", exchange -> {
      requests.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
      // Any path ending in "deploy" fails, including undeploy. Other commands succeed with one
      // output line, "3.0".
      answer(exchange, exchange.getRequestURI().getPath().endsWith("deploy") ? "PlainTextActionReporterFAILURE no such file" : "PlainTextActionReporterSUCCESS\n3.0");
    });
    server.start();
    try {
      Glassfish3Agent agent = new Glassfish3Agent();
      // User "admin" with an empty password still gets a Basic header, so connect succeeds.
      agent.init("127.0.0.1", server.getAddress().getPort(), "admin", "", new ParametersMap(), new Log());
      assertTrue(agent.connect());
      List<String> statuses = new ArrayList<>();
      ParametersMap deploy = new ParametersMap();
      deploy.put("is.default.context.root", "true");
      deploy.put("source.path", "/srv/shop.war");
      // source.path wins over the File's own path, which appears in the request with "/" encoded
      // as %2F.
      agent.startDeploy("shop", new File("shop.war"), deploy, new Statuses(statuses));
      assertEquals(List.of("shop=FAILED"), statuses);
      assertEquals("/__asadmin/deploy?force=true&path=%2Fsrv%2Fshop.war", requests.get(1));
    }
    finally {
      server.stop(0);
    }
  }

  /** GlassFish 2: deploy with the name as context root, list and undeploy through the applications MBean over JMX. */
  @Test
  void glassfish2OverJmx() throws Exception {
    MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();
    ObjectName name = new ObjectName("com.sun.appserv:type=applications,category=config");
    Applications applications = new Applications();
    mbeans.registerMBean(applications, name);
    int port;
    // The socket is opened and closed only to learn a free port, on which the RMI registry is then
    // created.
    try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    LocateRegistry.createRegistry(port);
    JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(
      new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi"), null, mbeans);
    connector.start();
    try {
      Glassfish2Agent agent = new Glassfish2Agent();
      agent.init("127.0.0.1", port, "admin", "adminadmin", new ParametersMap(), new Log());
      assertTrue(agent.connect());
      List<String> statuses = new ArrayList<>();
      ParametersMap deploy = new ParametersMap();
      deploy.put("need.context.root", "true");
      agent.startDeploy("shop", new File("/srv/shop.war"), deploy, new Statuses(statuses));
      // The stub recorded path, name and context root. need.context.root "true" made the root
      // "/shop".
      assertEquals(List.of(new File("/srv/shop.war").getAbsolutePath() + " shop /shop"), applications.deployed);
      agent.startUndeploy("shop", new Statuses(statuses));
      assertEquals(List.of("shop=DEPLOYED", "shop=NOT_DEPLOYED"), statuses);
      agent.disconnect();
    }
    finally {
      connector.stop();
      // Unregistering frees the object name on the shared platform MBean server for later tests in
      // the same JVM.
      mbeans.unregisterMBean(name);
    }
  }

  /**
   * The standard MBean convention requires a public interface named after the implementing class
   * plus "MBean" for its operations to be exposed.
   */
  public interface ApplicationsMBean {
    void deploy(String path, String name, String contextRoot);

    void undeploy(String name);

    String[] listApplications();
  }

  public static class Applications implements ApplicationsMBean {
    /**
     * Each entry is "path name contextRoot", and field 1 is the name that undeploy and
     * listApplications use.
     */
    final List<String> deployed = new ArrayList<>();

    public void deploy(String path, String name, String contextRoot) {
      deployed.add(path + " " + name + " " + contextRoot);
    }

    public void undeploy(String name) {
      deployed.removeIf(line -> line.split(" ")[1].equals(name));
    }

    public String[] listApplications() {
      return deployed.stream().map(line -> line.split(" ")[1]).toArray(String[]::new);
    }
  }

  private static void answer(com.sun.net.httpserver.HttpExchange exchange, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    // The exact body length is sent before the bytes are written.
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static class Statuses implements AgentDeploymentCallback {
    private final List<String> myStatuses;

    Statuses(List<String> statuses) {
      myStatuses = statuses;
    }

    public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
      myStatuses.add(deploymentName + "=" + deploymentStatus);
    }

    /**
     * No callback extension is offered.
     */
    public AgentDeploymentCallbackExtension getExtension() {
      return null;
    }
  }

  private static class Log implements AgentCallback {
    public void debugEx(Exception e) {
    }

    public void errorEx(Exception e) {
    }

    public void debug(String message) {
    }

    public void error(String message) {
    }

    public void fireUpdateDeploymentStatus() {
    }
  }
}
