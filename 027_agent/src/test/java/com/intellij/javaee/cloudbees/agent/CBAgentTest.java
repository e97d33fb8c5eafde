/*
 * Each test starts a fresh CBApiPeer on a free port and points the agent at it with a system
 * property, which is cleared again after the test. The helper agent() builds a CBAgent for a
 * domain and password whose callback records errors. The tests then drive connect, deploy, status
 * updates, undeploy, the extension's controls, log tailing and the database model, and check the
 * results in the peer's public maps.
 */
package com.intellij.javaee.cloudbees.agent;

import com.intellij.javaee.cloudbees.agent.database.CBDatabaseWrapper;
import com.intellij.javaee.cloudbees.agent.database.CBDatabaseWrapperImpl;
import com.intellij.javaee.cloudbees.agent.database.CBDatabasesModel;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;
import com.intellij.javaee.oss.agent.DeploymentData;
import com.intellij.javaee.oss.agent.ParametersMap;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

/** The CloudBees agent against a local stand-in of the CloudBees API. */
class CBAgentTest {
  private CBApiPeer peer;
  /**
   * A CopyOnWriteArrayList, so callbacks from any thread can add to it while the test reads it.
   */
  private final List<String> errors = new CopyOnWriteArrayList<>();

  @BeforeEach
  void startPeer() throws Exception {
    peer = new CBApiPeer("acme", "joe@acme.com", "pw");
    // Set before any agent is built, so each agent made in the test talks to this peer.
    System.setProperty("cloudbees.api.url", peer.getUrl());
  }

  @AfterEach
  void stopPeer() {
    peer.close();
    System.clearProperty("cloudbees.api.url");
  }

  /**
   * The host and port given to init are fixed. The domain goes in as the custom domain prefix, and
   * the callback keeps error messages and exceptions.
   */
  CBAgent agent(String domain, String password) {
    ParametersMap init = new ParametersMap();
    init.put(CBInitParameterNames.CUSTOM_DOMAIN_PREFIX, domain);
    CBAgent agent = new CBAgent();
    agent.init("localhost", 80, "joe@acme.com", password, init, new AgentCallback() {
      public void debugEx(Exception e) {
      }

      public void errorEx(Exception e) {
        errors.add(e.toString());
      }

      public void debug(String message) {
      }

      public void error(String message) {
        errors.add(message);
      }

      public void fireUpdateDeploymentStatus() {
      }
    });
    return agent;
  }

  static File war(File dir) throws Exception {
    File war = new File(dir, "shop.war");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(war))) {
      out.putNextEntry(new JarEntry("index.html"));
      out.write("shop".getBytes());
    }
    return war;
  }

  /**
   * Keeps the latest status reported for each deployment name in the given map; it offers no
   * extension.
   */
  static AgentDeploymentCallback statuses(Map<String, String> into) {
    return new AgentDeploymentCallback() {
      public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
        into.put(deploymentName, deploymentStatus);
      }

      public AgentDeploymentCallbackExtension getExtension() {
        return null;
      }
    };
  }

  /** Connecting trades the login for the account's keys and needs an account named as the domain; deploy, undeploy, status. */
  @Test
  void connectsDeploysAndUndeploys(@TempDir File dir) throws Exception {
    // The first attempt fails at account.keys because the password is wrong. The second logs in,
    // but the peer's only account is acme, not other.
    assertFalse(agent("acme", "wrong").connect(), "a wrong password");
    assertFalse(agent("other", "pw").connect(), "no account named as the domain");
    CBAgent agent = agent("acme", "pw");
    assertTrue(agent.connect());

    Map<String, String> status = new HashMap<>();
    // The status is already in the map right after startDeploy returns. The uploaded bytes start
    // with "PK", the ZIP header of the WAR.
    agent.startDeploy("acme/shop", war(dir), new ParametersMap(), statuses(status));
    assertEquals("DEPLOYED", status.get("acme/shop"));
    assertEquals("active", peer.apps.get("acme/shop"));
    assertTrue(new String(peer.wars.get("acme/shop"), "ISO-8859-1").startsWith("PK"), "the WAR was uploaded");

    // Marking the app stopped in the peer is enough for a status update to report NOT_DEPLOYED.
    peer.apps.put("acme/shop", "stopped");
    agent.updateDeploymentStatus("acme/shop", statuses(status));
    assertEquals("NOT_DEPLOYED", status.get("acme/shop"));

    agent.startUndeploy("acme/shop", statuses(status));
    assertEquals("NOT_DEPLOYED", status.get("acme/shop"));
    assertFalse(peer.apps.containsKey("acme/shop"));
    // Once the app is gone, the peer answers stop with 404 and the agent reports UNKNOWN.
    agent.startUndeploy("acme/shop", statuses(status));
    assertEquals("UNKNOWN", status.get("acme/shop"), "stopping an application that is gone fails");
    agent.disconnect();
  }

  @Test
  void aDomainWithoutAccountIsRefusedOnEveryConnect() {
    // Two connects in a row both fail, so a failed connect is not remembered as a success.
    CBAgent agent = agent("other", "pw");
    assertFalse(agent.connect());
    assertFalse(agent.connect());
  }

  /** The extension lists, stops and starts deployments and hands each log's lines, once, to the listener. */
  @Test
  void extensionControlsDeploymentsAndTailsTheirLogs(@TempDir File dir) throws Exception {
    CBAgent agent = agent("acme", "pw");
    assertTrue(agent.connect());
    CBAgentExtension extension = agent.getExtension();
    List<String> lines = new CopyOnWriteArrayList<>();
    extension.setLogListener((line, deployment, kind) -> lines.add(deployment + " " + kind + ": " + line));
    // The error line exists before the deploy, and the deploy adds the server line "deployed
    // acme/shop"; a request line follows later, for three lines in all.
    peer.log("acme/shop", "error").add("boom");
    agent.startDeploy("acme/shop", war(dir), new ParametersMap(), statuses(new HashMap<>()));

    // Stopping shows as a single deployment that is not started, and starting it flips isStarted
    // back to true.
    extension.stop("acme/shop");
    DeploymentData[] deployments = extension.getDeployments();
    assertEquals(1, deployments.length);
    assertEquals("acme/shop", deployments[0].getName());
    assertFalse(deployments[0].isStarted());
    extension.start("acme/shop");
    assertTrue(extension.getDeployments()[0].isStarted());

    peer.log("acme/shop", "server").add("request /");
    // Waits up to 10 seconds for three lines, then 300 ms more, so that a line delivered twice
    // would raise the count above three.
    for (long end = System.currentTimeMillis() + 10000; lines.size() < 3 && System.currentTimeMillis() < end; ) Thread.sleep(50);
    Thread.sleep(300);
    assertEquals(Set.of("acme/shop server: deployed acme/shop", "acme/shop server: request /", "acme/shop error: boom"), Set.copyOf(lines));
    assertEquals(3, lines.size());
    agent.disconnect();
  }

  /** The account's databases as a model; a new one is created, one left out of the model is deleted. */
  @Test
  void databasesAreListedCreatedAndDeleted() {
    // Set in the peer before connecting, so the model lists both databases with their logins.
    peer.databases.put("orders", new String[]{"sa", "pw1"});
    peer.databases.put("old", new String[]{"sa", "pw2"});
    CBAgent agent = agent("acme", "pw");
    assertTrue(agent.connect());
    CBDatabasesModel model = agent.getExtension().getDatabasesModel();
    Map<String, String> listed = new TreeMap<>();
    for (CBDatabaseWrapper db : model.getDatabases()) listed.put(db.getName(), db.getUser() + "/" + db.getPassword());
    assertEquals(Map.of("old", "sa/pw2", "orders", "sa/pw1"), listed);

    CBDatabaseWrapper orders = Arrays.stream(model.getDatabases()).filter(db -> db.getName().equals("orders")).findFirst().orElseThrow();
    // The new model keeps orders, adds users as new and leaves out old. Setting it makes the peer
    // delete old and create users with login u and password pw3.
    model.setDatabases(new CBDatabaseWrapper[]{orders, new CBDatabaseWrapperImpl(true, "users", "u", "pw3")});
    agent.getExtension().setDatabasesModel(model);
    assertEquals(Set.of("orders", "users"), peer.databases.keySet());
    assertArrayEquals(new String[]{"u", "pw3"}, peer.databases.get("users"));
  }
}
