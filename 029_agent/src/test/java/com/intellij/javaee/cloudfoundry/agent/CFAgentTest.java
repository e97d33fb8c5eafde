/*
 * Runs the Cloud Foundry agent through login, deploy, status, undeploy, its extension and user
 * registration against a local HTTP peer, then checks what the peer recorded: apps, uploaded
 * bytes, services, users and Host headers. Each test gets a new peer that startPeer installs as
 * the JVM's HTTP proxy and stopPeer closes, so no peer state carries between tests. agent() builds
 * an initialised agent. war(), deployParameters() and statuses() supply the archive, the deploy
 * parameters and a callback that records statuses and returns the given settings and services. An
 * agent must connect before it deploys, and an app must be deployed before the extension can act
 * on it.
 */
package com.intellij.javaee.cloudfoundry.agent;

import com.intellij.javaee.cloudfoundry.CFDeploymentType;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServices;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomain;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesDomainImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFAppServicesImpl;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceConfigWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceWrapper;
import com.intellij.javaee.cloudfoundry.agent.service.CFServiceWrapperImpl;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettings;
import com.intellij.javaee.cloudfoundry.agent.settings.CFAppSettingsImpl;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.DeploymentData;
import com.intellij.javaee.oss.agent.ParametersMap;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static com.intellij.javaee.cloudfoundry.agent.CFApiPeer.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

/** The Cloud Foundry agent against a local stand-in of the cloud controller (the proxy of the local instance's API address). */
class CFAgentTest {
  private CFApiPeer peer;
  /**
   * Holds every message and exception text reported through the callback built in agent(); a
   * concurrent list keeps adds made from any thread.
   */
  private final List<String> errors = new CopyOnWriteArrayList<>();

  @BeforeEach
  void startPeer() throws Exception {
    // The only user the peer knows; agent() logs in with this same email, so passing "pw" succeeds
    // and any other password is refused.
    peer = new CFApiPeer("joe@acme.com", "pw");
    // Must run before any agent connects, because the proxy properties carry the port of this
    // peer's server.
    peer.proxy();
  }

  @AfterEach
  void stopPeer() {
    // Clears the JVM-wide proxy properties as well as stopping the server, so nothing afterwards
    // is routed to a dead port.
    peer.close();
  }

  /**
   * Initialises an agent for the local instance at localhost:8181 with the peer's user and the
   * given password; the registration flag goes in as the string "true" or "false". Its callback
   * drops debug and status-refresh events and keeps only errors.
   */
  CFAgent agent(String password, boolean registration) {
    ParametersMap init = new ParametersMap();
    init.put(CFInitParameterNames.INSTANCE_ID, CFInstance.LOCAL.getId());
    init.put(CFInitParameterNames.CUSTOM_DOMAIN_PREFIX, "");
    init.put(CFInitParameterNames.REGISTRATION, String.valueOf(registration));
    CFAgent agent = new CFAgent();
    agent.init("localhost", 8181, "joe@acme.com", password, init, new AgentCallback() {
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

  /**
   * Writes a one-entry JAR to the same shop.war path on each call, so repeated deploys in one test
   * reuse and overwrite that file.
   */
  static File war(File dir) throws Exception {
    File war = new File(dir, "shop.war");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(war))) {
      out.putNextEntry(new JarEntry("index.html"));
      // Any JAR starts with the zip signature "PK", which the first test looks for in the uploaded
      // bytes.
      out.write("shop".getBytes());
    }
    return war;
  }

  static ParametersMap deployParameters(CFDeploymentType type, boolean debug) {
    ParametersMap parameters = new ParametersMap();
    parameters.put(CFDeployParameterNames.APP_TYPE, type.getAppType());
    parameters.put(CFDeployParameterNames.DEBUG, String.valueOf(debug));
    return parameters;
  }

  /**
   * Stores each reported status under its deployment name, so the map holds the latest status;
   * settings and services may be null for status and undeploy calls.
   */
  static AgentDeploymentCallback statuses(Map<String, String> into, CFAppSettings settings, CFAppServices services) {
    return new AgentDeploymentCallback() {
      public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
        into.put(deploymentName, deploymentStatus);
      }

      public CFAgentDeploymentCallbackExtension getExtension() {
        return new CFAgentDeploymentCallbackExtension() {
          public CFAppSettings getAppSettings() {
            return settings;
          }

          public CFAppServices getAppServices() {
            return services;
          }
        };
      }
    };
  }

  /** Connecting logs in at the local instance's API address; deploy (created, uploaded, set up, started), status, undeploy. */
  @Test
  void connectsDeploysAndUndeploys(@TempDir File dir) throws Exception {
    // The peer answers this login with 403, so connect() returns false.
    assertFalse(agent("wrong", false).connect(), "a wrong password");
    CFAgent agent = agent("pw", false);
    assertTrue(agent.connect());
    // A single distinct Host header shows every request, login included, went through the proxy to
    // the API address with the init port.
    assertEquals(Set.of("api.vcap.me:8181"), peer.hosts);

    Map<String, String> status = new ConcurrentHashMap<>();
    CFAppSettingsImpl settings = new CFAppSettingsImpl();
    settings.setMemory(128);
    settings.setInstances(2);
    CFAppServicesImpl services = new CFAppServicesImpl();
    services.setServiceNames(List.of("orders"));
    agent.startDeploy("shop", war(dir), deployParameters(CFDeploymentType.JAVA_WEB, false), statuses(status, settings, services));
    // Polls because the status reaches the map only through the callback.
    waitUntil(() -> "DEPLOYED".equals(status.get("shop")));
    assertEquals("java_web/1.0", peer.app("shop", "framework").getAsString());
    assertEquals("[\"http://shop.vcap.me\"]", peer.app("shop", "uris").toString());
    assertEquals(128, peer.app("shop", "memory").getAsInt());
    // The peer sets runningInstances to instances (2) only for a started app whose bits were
    // uploaded, so 2 here proves both steps happened.
    assertEquals(2, peer.app("shop", "runningInstances").getAsInt());
    assertEquals("[\"orders\"]", peer.app("shop", "services").toString());
    // ISO-8859-1 turns each byte into one char, so the zip signature survives the conversion.
    assertTrue(new String(peer.bits.get("shop"), "ISO-8859-1").startsWith("PK"), "the WAR was uploaded");

    // After a stop the peer reports 0 running instances, and the refreshed status is NOT_DEPLOYED.
    agent.getExtension().stop("shop");
    agent.updateDeploymentStatus("shop", statuses(status, null, null));
    assertEquals("NOT_DEPLOYED", status.get("shop"));

    agent.startUndeploy("shop", statuses(status, null, null));
    assertEquals("NOT_DEPLOYED", status.get("shop"));
    assertFalse(peer.apps.containsKey("shop"));
    // The peer now answers 404 for "shop", and the agent reports that as UNKNOWN.
    agent.startUndeploy("shop", statuses(status, null, null));
    assertEquals("UNKNOWN", status.get("shop"), "an application that is gone cannot be deleted");

    agent.startDeploy("gone", new File(dir, "missing.war"), deployParameters(CFDeploymentType.JAVA_WEB, false), statuses(status, settings, services));
    // Checked right after the call with no wait, because the failure is reported before
    // startDeploy returns.
    assertEquals("FAILED", status.get("gone"), "the application's file cannot be read");
    agent.disconnect();
    agent.destroy();
  }

  /** Each deployment type's app.type names a framework of the cloud; a debug deployment starts suspended, with the first instance's debug address. */
  @Test
  void appTypesNameFrameworksAndDebugStartsSuspended(@TempDir File dir) throws Exception {
    CFAgent agent = agent("pw", false);
    assertTrue(agent.connect());
    Map<String, String> frameworks = new LinkedHashMap<>();
    // Names come from the enum in lower case, so SPRING_WEB deploys as "spring_web"; only that one
    // deploys with debug on, and none sets memory.
    for (CFDeploymentType type : CFDeploymentType.values()) {
      String name = type.name().toLowerCase(Locale.ROOT);
      agent.startDeploy(name, war(dir), deployParameters(type, type == CFDeploymentType.SPRING_WEB), statuses(new HashMap<>(), new CFAppSettingsImpl(), new CFAppServicesImpl()));
      frameworks.put(name, peer.app(name, "framework").getAsString());
    }
    // Only standalone maps to a framework with no "/1.0" suffix.
    assertEquals(Map.of("standalone", "standalone", "java_web", "java_web/1.0", "spring_web", "spring_web/1.0", "grails", "grails/1.0"), frameworks);
    // 512 is the grails/1.0 entry of defaultMemory in the peer's info reply, used because the
    // settings left memory unset.
    assertEquals(512, peer.app("grails", "memory").getAsInt(), "the cloud's default memory of the framework");
    assertEquals("suspend", peer.app("spring_web", "debug").getAsString());
    CFDebugInfo debugInfo = agent.getExtension().getDebugInfo("spring_web");
    assertEquals("localhost", debugInfo.getHost());
    // The peer gives instance i the port DEBUG_PORT + i, so the first instance has DEBUG_PORT
    // itself.
    assertEquals(CFApiPeer.DEBUG_PORT, debugInfo.getPort());
    // The peer adds debugIp and debugPort only to apps that have a "debug" property; an unknown
    // app gets a 404, and both cases yield a null host.
    assertNull(agent.getExtension().getDebugInfo("java_web").getHost(), "not started for debugging");
    assertNull(agent.getExtension().getDebugInfo("nothing").getHost(), "no such application");
    agent.destroy();
  }

  /** The extension lists, stops and starts applications, changes their memory and instances, and edits the account's services. */
  @Test
  void extensionControlsApplicationsAndServices(@TempDir File dir) throws Exception {
    CFAgent agent = agent("pw", false);
    assertTrue(agent.connect());
    CFAgentExtension extension = agent.getExtension();
    agent.startDeploy("shop", war(dir), deployParameters(CFDeploymentType.JAVA_WEB, false), statuses(new HashMap<>(), new CFAppSettingsImpl(), new CFAppServicesImpl()));
    extension.stop("shop");
    DeploymentData[] deployments = extension.getDeployments();
    assertEquals(1, deployments.length);
    assertEquals("shop", deployments[0].getName());
    // The list comes from the peer's GET apps, and the app reads as stopped because it has no
    // running instances.
    assertFalse(deployments[0].isStarted());
    extension.start("shop");
    assertTrue(extension.getDeployments()[0].isStarted());

    // The same four values the peer's GET info returns as memoryChoices.
    assertArrayEquals(new int[]{64, 128, 256, 512}, extension.getAppSettingsRange().getMemoryChoices());
    CFAppSettingsImpl settings = new CFAppSettingsImpl();
    settings.setInstances(3);
    extension.setAppSettings("shop", settings);
    // 256 is the java_web/1.0 default memory the app received when it was deployed with no memory
    // set.
    assertEquals(256, extension.getAppSettings("shop").getMemory(), "a null memory leaves the application's own");
    assertEquals(3, extension.getAppSettings("shop").getInstances());
    // The new settings are sent with state STARTED, and the uploaded bits are present, so the peer
    // runs all 3 instances.
    assertEquals(3, peer.app("shop", "runningInstances").getAsInt(), "started again with the new instances");

    // Requested as GET /info/services, which the peer routes as "GET info name" and answers with
    // one mysql kind.
    CFServiceConfigWrapper[] configs = extension.getServicesDomain().getAvailableServiceConfigs();
    assertEquals("mysql 5.1 database free", configs[0].getVendor() + " " + configs[0].getVersion() + " " + configs[0].getType() + " " + configs[0].getTiers()[0].getType());
    // A domain naming a service the peer lacks makes the agent create it; the test then expects it
    // to read back as not new.
    extension.setAppServicesDomain(new CFAppServicesDomainImpl(List.<CFServiceWrapper>of(new CFServiceWrapperImpl(true, "orders", "free", "database", "mysql", "5.1"))));
    CFAppServicesDomain domain = extension.getAppServicesDomain();
    assertEquals(1, domain.getAvailableServices().length);
    assertFalse(domain.getAvailableServices()[0].isNew());
    assertEquals("mysql", peer.services.get("orders").get("vendor").getAsString());
    CFAppServicesImpl bound = new CFAppServicesImpl();
    bound.setServiceNames(List.of("orders"));
    extension.setAppServices("shop", bound);
    assertEquals(List.of("orders"), extension.getAppServices("shop").getServiceNames());
    // An empty domain deletes every service the peer holds.
    extension.setAppServicesDomain(new CFAppServicesDomainImpl());
    assertTrue(peer.services.isEmpty(), "a service the model leaves out is deleted");

    extension.undeploy("shop");
    assertTrue(peer.apps.isEmpty());
    // Once the app is undeployed, the peer's app list is empty.
    assertEquals(0, extension.getDeployments().length);
    agent.destroy();
  }

  /** In registration mode the agent logs nobody in and registers the user of its init. */
  @Test
  void registersANewUser() {
    // Built by hand with no callback, for a user the peer has never seen.
    CFAgent agent = new CFAgent();
    ParametersMap init = new ParametersMap();
    init.put(CFInitParameterNames.INSTANCE_ID, CFInstance.LOCAL.getId());
    init.put(CFInitParameterNames.CUSTOM_DOMAIN_PREFIX, "");
    init.put(CFInitParameterNames.REGISTRATION, "true");
    agent.init("localhost", 8181, "ann@acme.com", "secret", init, null);
    // In registration mode connect succeeds without a login, which this user could not pass.
    assertTrue(agent.connect());
    assertTrue(agent.getExtension().register());
    // Registration posts to /users, and the peer stores the email with its password.
    assertEquals("secret", peer.users.get("ann@acme.com"));
    // The peer's first user can still log in after another user is registered.
    assertTrue(agent("pw", false).connect());
    agent.destroy();
  }
}
