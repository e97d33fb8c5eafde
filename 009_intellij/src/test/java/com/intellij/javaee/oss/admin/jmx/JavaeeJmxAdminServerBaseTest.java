/*
 * Runs a JavaeeJmxAdminServerBase subclass whose deploy, undeploy and status calls write to and
 * read from a shared map holding the server-side statuses. Statuses passed to callbacks and kinds
 * of logged exceptions are collected in thread-safe lists, as polling may report from another
 * thread. The first test connects in-process and starts a deploy, which must stay silent while
 * ACTIVATING and report once DEPLOYED; it then checks undeploy and status-update reports. The
 * second connects through the JMX URL and expects one logged debug exception.
 */
package com.intellij.javaee.oss.admin.jmx;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.util.ILogger;
import org.junit.jupiter.api.Test;

import javax.management.MBeanServerConnection;
import java.io.File;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The JMX admin base runs its commands on an MBean server (here one of its own, reached in-process: an RMI connector
 * server would start RMI's collector, which other parts' tests of exported objects cannot stand) and turns deploy
 * results into statuses, polling until final.
 */
class JavaeeJmxAdminServerBaseTest {
  /**
   * Statuses keyed by deployment model, read by doGetDeploymentStatus; the test changes them while
   * polling runs.
   */
  final Map<DeploymentModel, DeploymentStatus> serverSide = new ConcurrentHashMap<>();
  final List<String> reported = new CopyOnWriteArrayList<>();
  final List<String> log = new CopyOnWriteArrayList<>();

  class Admin extends JavaeeJmxAdminServerBase {
    /**
     * When true, execute connects to a new local MBean server and never uses the URL; the second
     * test sets it false.
     */
    boolean inProcess = true;

    protected JmxAdminCommandBase<Boolean> createConnectCommand() {
      return new JmxAdminCommandBase<Boolean>() {
        protected Boolean doExecute(MBeanServerConnection connection) throws java.io.IOException {
          // Connected means the server reports at least one MBean; a new MBean server always
          // registers its delegate, so this is true in-process.
          return connection.getMBeanCount() > 0;
        }

        protected String getJmxUrl() {
          // A protocol this JVM has no connector for: connecting fails at once, without touching RMI.
          return "service:jmx:jmxmp://" + getHost() + ":" + getJmxPort();
        }

        public Boolean execute() throws java.util.concurrent.TimeoutException, java.util.concurrent.ExecutionException {
          if (!inProcess) return super.execute();
          try {
            return doExecute(javax.management.MBeanServerFactory.newMBeanServer());
          }
          catch (java.io.IOException e) {
            // An IOException from doExecute is wrapped as an ExecutionException to fit the
            // declared exceptions of execute.
            throw new java.util.concurrent.ExecutionException(e);
          }
        }
      };
    }

    protected boolean isUndeploySyncNeeded() {
      return false;
    }

    protected boolean doDeploy(DeploymentContext context) {
      // A poll first sees ACTIVATING; the test later replaces it with DEPLOYED to end polling.
      serverSide.put(context.getDeploymentModel(), DeploymentStatus.ACTIVATING);
      return true;
    }

    protected boolean doUndeploy(DeploymentContext context) {
      serverSide.put(context.getDeploymentModel(), DeploymentStatus.NOT_DEPLOYED);
      return true;
    }

    protected DeploymentStatus doGetDeploymentStatus(DeploymentContext context) {
      // Models never deployed count as NOT_DEPLOYED.
      return serverSide.getOrDefault(context.getDeploymentModel(), DeploymentStatus.NOT_DEPLOYED);
    }
  }

  JavaeeAdminStartCallback callback() {
    return new JavaeeAdminStartCallback() {
      // Left empty: statuses are observed through the callbacks passed to each call instead.
      public void updateDeploymentStatus() {
      }

      public ILogger getLogger() {
        return new ILogger() {
          public void debugEx(Exception e) {
            // Only the kind of each logged exception is kept, so the failed-connect test can check
            // for exactly one debugEx.
            log.add("debugEx");
          }

          public void errorEx(Exception e) {
            log.add("errorEx");
          }

          public void debug(String message) {
          }

          public void error(String message) {
          }
        };
      }
    };
  }

  /**
   * Binding port 0 lets the system choose a free port; closing the socket releases it, so nothing
   * listens there during the test.
   */
  static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  @Test
  void deployIsPolledUntilFinalAndOtherStatusesAreMapped() throws Exception {
    Admin admin = new Admin();
    try {
      // Port 0 and empty credentials go unused by the in-process connect.
      admin.start("localhost", 0, "", "", callback());
      assertTrue(admin.doConnect());

      DeploymentModel shop = new DeploymentModel() {
        public com.intellij.javaee.run.configuration.CommonModel getCommonModel() {
          return null;
        }

        public com.intellij.javaee.deployment.DeploymentSource getDeploymentSource() {
          return null;
        }
      };
      admin.startDeploy(shop, new File("shop.war"), (deployment, status) -> reported.add(status.name()));
      // Gives polling time to run while the status is still ACTIVATING.
      Thread.sleep(700);
      assertTrue(reported.isEmpty(), "ACTIVATING is not final: polling goes on");
      serverSide.put(shop, DeploymentStatus.DEPLOYED);
      // Waits up to five seconds, in 50 ms steps, for the DEPLOYED report.
      long end = System.currentTimeMillis() + 5000;
      while (reported.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
      assertEquals(List.of("DEPLOYED"), reported);

      admin.startUndeploy(shop, null, (deployment, status) -> reported.add(status.name()));
      // Undeploy reports before startUndeploy returns: DEACTIVATING, then NOT_DEPLOYED, are
      // already in the list.
      assertEquals(List.of("DEPLOYED", "DEACTIVATING", "NOT_DEPLOYED"), reported);

      serverSide.put(shop, DeploymentStatus.FAILED);
      admin.startUpdateDeploymentStatus(shop, null, (deployment, status) -> reported.add(status.name()));
      // FAILED on the server side arrives as NOT_DEPLOYED, the fourth entry.
      assertEquals("NOT_DEPLOYED", reported.get(3), "only DEPLOYED is passed on");
    }
    finally {
      // Shut down in finally so the admin is stopped even when an assertion fails.
      admin.shutdown();
    }
  }

  @Test
  void failedJmxConnectIsNotConnected() throws Exception {
    Admin admin = new Admin();
    // Switches to the inherited execute and its jmxmp URL on the free port.
    admin.inProcess = false;
    admin.start("localhost", freePort(), "", "", callback());
    try {
      // The failed connect returns false rather than throwing, and logs one debugEx.
      assertFalse(admin.doConnect());
      assertEquals(List.of("debugEx"), log);
    }
    finally {
      admin.shutdown();
    }
  }
}
