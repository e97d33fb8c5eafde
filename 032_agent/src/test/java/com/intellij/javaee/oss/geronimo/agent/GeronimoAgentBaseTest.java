/*
 * Tests GeronimoAgentBase through a subclass that supplies its own kernel connection and
 * deployment factory. Each manager operation returns a progress object that finishes on its own
 * thread after about 100 ms, changing the module map and then notifying listeners. The first test
 * therefore counts the statuses sent to its callbacks and polls until enough have arrived. The
 * module map, status list and log are shared by the test thread, those worker threads and the
 * proxies; the second test needs no server and checks only module ID matching.
 */
package com.intellij.javaee.oss.geronimo.agent;

import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;
import com.intellij.javaee.oss.agent.ParametersMap;
import org.junit.jupiter.api.Test;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.DeploymentManager;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.factories.DeploymentFactory;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;
import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.*;

/** An agent over a JMX kernel with credentials and a JSR-88 deployment manager the test registers (modules kept in memory). */
class GeronimoAgentBaseTest {
  /**
   * Module IDs in the order they were first added, each mapped to whether it is started; code
   * synchronizes on the map because worker threads change it.
   */
  private final Map<String, Boolean> myModules = new LinkedHashMap<>(); // module id -> running
  /**
   * Statuses from every deployment callback, in arrival order; a copy-on-write list because worker
   * threads add to it while the test thread reads its size.
   */
  private final List<String> myStatuses = new CopyOnWriteArrayList<>();
  private final List<String> myLog = new CopyOnWriteArrayList<>();
  /**
   * Once set, every later distribute fails with a message and adds no module.
   */
  private boolean myFailDistribution;

  @Test
  void connectsDeploysAndUndeploys() throws Exception {
    int port;
    // Borrows a free port by opening and closing a socket, then creates the RMI registry on that
    // port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Registry registry = LocateRegistry.createRegistry(port);
    // The authenticator accepts only the exact user and password pair given as a String array and
    // returns a read-only subject; anything else is refused with SecurityException.
    Map<String, Object> env = Map.of(JMXConnectorServer.AUTHENTICATOR, (javax.management.remote.JMXAuthenticator)credentials -> {
      if (!Arrays.equals((String[])credentials, new String[]{"system", "manager"})) throw new SecurityException("bad credentials");
      return new Subject(true, Set.of(new JMXPrincipal("system")), Set.of(), Set.of());
    });
    // The connector is bound under the name JMXConnector in that registry and serves the platform
    // MBean server, which already holds MBeans, so the count check in connectKernel passes once
    // logged in.
    JMXConnectorServer kernel = JMXConnectorServerFactory.newJMXConnectorServer(
      new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/JMXConnector"), env, ManagementFactory.getPlatformMBeanServer());
    kernel.start();
    try {
      TestAgent wrong = new TestAgent();
      wrong.init("localhost", port, "system", "wrong", new ParametersMap(), callback());
      assertFalse(wrong.connect(), "the kernel refuses other credentials");
      wrong.destroy();

      TestAgent agent = new TestAgent();
      agent.init("localhost", port, "system", "manager", new ParametersMap(), callback());
      assertTrue(agent.connect());
      String shop = name("shop", "war");
      agent.startDeploy(shop, new File("shop.war"), new ParametersMap(), deploymentCallback());
      // The first status arrives only after both the distribute and start operations have finished
      // on their threads, as the map check below shows.
      waitFor(1);
      assertEquals(Map.of("shop", true), myModules, "distributed, then started");
      agent.updateDeploymentStatus(shop, deploymentCallback());
      agent.startUndeploy(shop, deploymentCallback());
      // Status 2 comes from the query on the running module, status 3 from the undeploy.
      waitFor(3);
      agent.updateDeploymentStatus(shop, deploymentCallback());
      myFailDistribution = true;
      agent.startDeploy(name("bad", "ear"), new File("bad.ear"), new ParametersMap(), deploymentCallback());
      // This name was not built by name(). Its status, UNKNOWN, arrives before the refused
      // distribution of bad ends about 100 ms later, so UNKNOWN comes before FAILED in the list.
      agent.updateDeploymentStatus("no name", deploymentCallback());
      waitFor(6);
      assertEquals(List.of("DEPLOYED", "DEPLOYED", "NOT_DEPLOYED", "NOT_DEPLOYED", "UNKNOWN", "FAILED"), myStatuses);
      assertTrue(myLog.contains("error distribution refused"), myLog.toString());
      agent.destroy();
    }
    finally {
      kernel.stop();
      // The registry is unexported as well, so its export does not outlive the test in this JVM.
      UnicastRemoteObject.unexportObject(registry, true);
    }
  }

  @Test
  void targetModuleIdsMatchTargetAndModuleElseWholeName() {
    TestAgent agent = new TestAgent();
    TargetModuleID[] modules = {module("server1", "app"), module("server2", "app"), module("server1", "a|b")};
    // "server2|app" picks the module with target server2 and ID app; "a|b" matches no target, so
    // the whole name is compared with the module ID and finds the third module.
    assertArrayEquals(new TargetModuleID[]{modules[1]}, agent.getTargetModuleIDs(modules, "server2|app"));
    assertArrayEquals(new TargetModuleID[]{modules[2]}, agent.getTargetModuleIDs(modules, "a|b"));
    // An unknown target and a null module array both give an empty array rather than an exception.
    assertEquals(0, agent.getTargetModuleIDs(modules, "server3|app").length);
    assertEquals(0, agent.getTargetModuleIDs(null, "app").length);
  }

  /**
   * Builds the ParametersMap text with keys name and module.type, the form that
   * GeronimoDeploymentModel.load reads.
   */
  private static String name(String module, String type) {
    ParametersMap map = new ParametersMap();
    map.put("name", module);
    map.put("module.type", type);
    return map.save();
  }

  private void waitFor(int statuses) throws InterruptedException {
    // Polls every 20 ms for at most 20 seconds; on timeout it returns without error and leaves the
    // next assertion to fail.
    long end = System.currentTimeMillis() + 20000;
    while (myStatuses.size() < statuses && System.currentTimeMillis() < end) Thread.sleep(20);
  }

  private AgentCallback callback() {
    return new AgentCallback() {
      // Debug output is dropped; only error and errorEx are recorded in myLog.
      public void debugEx(Exception e) {
      }

      public void errorEx(Exception e) {
        myLog.add("errorEx " + e.getMessage());
      }

      public void debug(String message) {
      }

      public void error(String message) {
        myLog.add("error " + message);
      }

      public void fireUpdateDeploymentStatus() {
      }
    };
  }

  private AgentDeploymentCallback deploymentCallback() {
    return new AgentDeploymentCallback() {
      // Every callback feeds the one shared status list, whatever the deployment name.
      public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
        myStatuses.add(deploymentStatus);
      }

      public AgentDeploymentCallbackExtension getExtension() {
        return null;
      }
    };
  }

  /**
   * Builds a dynamic proxy that answers toString with the interface's simple name and every other
   * call through the function stored under the method's name. Any unlisted method throws
   * UnsupportedOperationException, so an unexpected call by the agent fails. Overloads share one
   * entry, and a call with no arguments gets null args.
   */
  private static <T> T proxy(Class<T> type, Map<String, java.util.function.Function<Object[], Object>> methods) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
      if (m.getName().equals("toString")) return type.getSimpleName();
      java.util.function.Function<Object[], Object> method = methods.get(m.getName());
      if (method == null) throw new UnsupportedOperationException(m.getName());
      return method.apply(args);
    }));
  }

  private static TargetModuleID module(String target, String id) {
    Target t = proxy(Target.class, Map.of("getName", a -> target));
    return proxy(TargetModuleID.class, Map.of("getTarget", a -> t, "getModuleID", a -> id));
  }

  /** An operation that runs for a moment, then ends (its effect done) or fails with the message. */
  private static ProgressObject progress(String failure, Runnable effect) {
    // The running flag sits in an array so the lambdas can change it; isFailed turns true only
    // after the operation ends with a failure message.
    boolean[] running = {true};
    List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    DeploymentStatus status = proxy(DeploymentStatus.class, Map.of("isRunning", a -> running[0], "isFailed", a -> !running[0] && failure != null,
                                                                   "getMessage", a -> failure));
    ProgressObject progress = proxy(ProgressObject.class, Map.of("getDeploymentStatus", a -> status,
                                                                 "addProgressListener", a -> listeners.add((ProgressListener)a[0]),
                                                                 "removeProgressListener", a -> listeners.remove((ProgressListener)a[0])));
    // After about 100 ms the worker applies the effect unless a failure is set, clears running,
    // and then notifies the listeners registered by that time with the same status object.
    new Thread(() -> {
      try {
        Thread.sleep(100);
      }
      catch (InterruptedException ignored) {
      }
      if (failure == null) effect.run();
      running[0] = false;
      for (ProgressListener listener : listeners) listener.handleProgressEvent(new ProgressEvent(progress, null, status));
    }).start();
    return progress;
  }

  private TargetModuleID[] modules(boolean running) {
    synchronized (myModules) {
      // Returns the modules with the given running flag, all on target server1, taken under the
      // map's lock.
      return myModules.entrySet().stream().filter(e -> e.getValue() == running).map(e -> module("server1", e.getKey())).toArray(TargetModuleID[]::new);
    }
  }

  /**
   * ids is the raw argument array of start, stop or undeploy, whose first element is the
   * TargetModuleID array; a null running removes each module.
   */
  private void set(Object[] ids, Boolean running) {
    synchronized (myModules) {
      for (Object id : (Object[])ids[0]) {
        if (running == null) myModules.remove(((TargetModuleID)id).getModuleID());
        else myModules.put(((TargetModuleID)id).getModuleID(), running);
      }
    }
  }

  private class TestAgent extends GeronimoAgentBase {
    /**
     * The MBean count call needs a logged-in connection; either exception counts as a failed
     * connect.
     */
    protected boolean connectKernel() {
      try {
        return createConnection().getMBeanCount() > 0;
      }
      catch (IOException | SecurityException e) {
        return false;
      }
    }

    protected DeploymentFactory getDeploymentFactory() {
      Map<String, java.util.function.Function<Object[], Object>> manager = new HashMap<>();
      // server1 is the only target; the module built here serves only to create it.
      manager.put("getTargets", a -> new Target[]{module("server1", "").getTarget()});
      // The second argument is the archive file, and the module ID is its name up to the first
      // dot, so shop.war adds shop as not running.
      manager.put("distribute", a -> progress(myFailDistribution ? "distribution refused" : null, () -> {
        synchronized (myModules) {
          myModules.put(((File)a[1]).getName().replaceAll("\\..*", ""), false);
        }
      }));
      manager.put("getNonRunningModules", a -> modules(false));
      manager.put("getRunningModules", a -> {
        // Running modules may only be requested with WAR or EAR type; any other type fails this
        // assertion inside the proxy.
        assertTrue(a[0] == ModuleType.WAR || a[0] == ModuleType.EAR);
        return modules(true);
      });
      manager.put("start", a -> progress(null, () -> set(a, true)));
      manager.put("stop", a -> progress(null, () -> set(a, false)));
      manager.put("undeploy", a -> progress(null, () -> set(a, null)));
      manager.put("release", a -> null);
      DeploymentManager deploymentManager = proxy(DeploymentManager.class, manager);
      // The factory accepts only the Geronimo JMX URI for localhost and the agent's port, so the
      // agent must build exactly that URI to get the manager.
      return proxy(DeploymentFactory.class, Map.of("handlesURI", a -> ((String)a[0]).equals("deployer:geronimo:jmx://localhost:" + getPort()),
                                                   "getDeploymentManager", a -> deploymentManager));
    }

    protected boolean matches(TargetModuleID module, String name) {
      // Compares only the module ID with the name and ignores the target.
      return module.getModuleID().equals(name);
    }
  }
}
