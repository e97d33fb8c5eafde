/*
 * Runs the JBoss 7.1 agent in a separate process built from the client jars that the server model
 * lists for a fake WildFly 10.1 home. The agent is driven against JBossManagementStandIn, which
 * records every management operation it receives. A first proxy with a wrong password must fail to
 * connect and leave no trace. A second proxy connects, deploys, reports status, fails on a missing
 * file, undeploys and finally shuts the local server down. Results arrive through an
 * AgentDeploymentCallback, so each step waits until the status list reaches its expected length
 * before asserting.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.idea.HostProject;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.ProcessAgentProxyFactory;
import com.intellij.javaee.oss.agent.VendorSpecificAgent;
import com.intellij.javaee.oss.jboss.JBossManagementStandIn;
import com.intellij.javaee.oss.jboss.JBossTestHome;
import com.intellij.javaee.oss.jboss.agent.JBoss71Agent;
import com.intellij.javaee.oss.jboss.agent.JBoss7DeployParameterNames;
import com.intellij.javaee.oss.jboss.agent.JBossInitParameterNames;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.oss.server.TestCommonModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The JBoss 7 agent in a JVM of its own on the client jars the JBoss model finds in a WildFly home, against the test's stand-in
 * management endpoint: deploy, status, a failing add, undeploy and remove, wrong credentials, shutdown when local.
 */
class JBossAgentStandInTest {
  @Test
  void agentDeploysUndeploysAndShutsDownTheServer(@TempDir File dir) throws Exception {
    File home = JBossTestHome.create7(new File(dir, "wildfly"), "wildfly-version-10.1.0.Final.jar", "10.1.0.Final");
    JBossManagementStandIn.installClient(home, "10.1.0.Final");
    JBossServerModel model = (JBossServerModel)JBossTestHome.configuration(new HostProject("jboss", dir.getPath()), "JBoss", home, "10.1.0.Final", true)
      .getServerModel();
    List<File> libraries = model.getLibraries();
    // After installClient the model must find exactly five client jars in the home; these become
    // the agent process's classpath.
    assertEquals(5, libraries.size());

    JavaeeServerInstanceImpl server = new JavaeeServerInstanceImpl(new TestCommonModel("localhost", 1, true, new TestCommonModel.Admin()), null);
    server.prepare();
    // Thread-safe list because statuses are appended by the callback while the test polls its size
    // in waitFor.
    List<String> statuses = new CopyOnWriteArrayList<>();
    AgentDeploymentCallback deployment = new AgentDeploymentCallback() {
      public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
        statuses.add(deploymentName + " " + deploymentStatus);
      }

      public AgentDeploymentCallbackExtension getExtension() {
        return null;
      }
    };
    ParametersMap init = new ParametersMap();
    // IS_LOCAL set to true is what makes destroy shut the server down at the end of the test.
    init.put(JBossInitParameterNames.IS_LOCAL, "true");
    try (JBossManagementStandIn standIn = new JBossManagementStandIn("admin", "secret")) {
      VendorSpecificAgent stranger = new ProcessAgentProxyFactory(server).createProxy(libraries, JBoss71Agent.class.getName());
      stranger.init("127.0.0.1", standIn.getPort(), "admin", "wrong", init, new Callback());
      assertFalse(stranger.connect(), "wrong password");
      stranger.destroy();
      assertFalse(standIn.isShutDown());
      assertEquals(List.of(), standIn.getOperations());

      VendorSpecificAgent agent = new ProcessAgentProxyFactory(server).createProxy(libraries, JBoss71Agent.class.getName());
      agent.init("127.0.0.1", standIn.getPort(), "admin", "secret", init, new Callback());
      assertTrue(agent.connect());

      File war = new File(dir, "shop.war");
      Files.writeString(war.toPath(), "war");
      ParametersMap deploy = new ParametersMap();
      deploy.put(JBoss7DeployParameterNames.SOURCE_PATH, war.getAbsolutePath());
      agent.startDeploy("shop.war", war, deploy, deployment);
      // Each callback appends one entry, so the list reaching size n means step n has reported;
      // step 1 is the deploy.
      waitFor(() -> statuses.size() == 1);
      assertEquals(List.of("shop.war DEPLOYED"), statuses);
      assertEquals(new JBossManagementStandIn.Deployment(war.getAbsolutePath(), true, true), standIn.getDeployments().get("shop.war"));

      agent.updateDeploymentStatus("shop.war", deployment);
      waitFor(() -> statuses.size() == 2);
      assertEquals("shop.war DEPLOYED", statuses.get(1));

      File missing = new File(dir, "gone.war");
      ParametersMap deployMissing = new ParametersMap();
      deployMissing.put(JBoss7DeployParameterNames.SOURCE_PATH, missing.getAbsolutePath());
      // gone.war was never written, so the server refuses the add, the status is FAILED and only
      // shop.war stays registered.
      agent.startDeploy("gone.war", missing, deployMissing, deployment);
      waitFor(() -> statuses.size() == 3);
      assertEquals("gone.war FAILED", statuses.get(2), "the server refuses content it cannot find");
      assertEquals(List.of("shop.war"), List.copyOf(standIn.getDeployments().keySet()));

      agent.startUndeploy("shop.war", deployment);
      waitFor(() -> statuses.size() == 4);
      assertEquals("shop.war NOT_DEPLOYED", statuses.get(3));
      assertEquals(List.of(), List.copyOf(standIn.getDeployments().keySet()));
      agent.updateDeploymentStatus("shop.war", deployment);
      waitFor(() -> statuses.size() == 5);
      assertEquals("shop.war NOT_DEPLOYED", statuses.get(4));

      // Destroy is asynchronous, so the shutdown flag is polled before it is asserted.
      agent.destroy();
      waitFor(standIn::isShutDown);
      assertTrue(standIn.isShutDown(), "a local server is shut down");
      // Exact operation log. It starts with one validate-address at connect, followed by add plus
      // deploy for shop.war. Each status report is a validate-address, followed by read-attribute
      // only while the deployment exists. This is why the failed gone.war and the removed shop.war
      // get a validate-address alone.
      assertEquals(List.of("validate-address",
                           "add deployment=shop.war", "deploy deployment=shop.war",
                           "validate-address deployment=shop.war", "read-attribute deployment=shop.war",
                           "validate-address deployment=shop.war", "read-attribute deployment=shop.war",
                           "add deployment=gone.war", "validate-address deployment=gone.war",
                           "validate-address deployment=shop.war", "read-attribute deployment=shop.war",
                           "undeploy deployment=shop.war", "remove deployment=shop.war", "validate-address deployment=shop.war",
                           "validate-address deployment=shop.war",
                           "shutdown"), standIn.getOperations());
    }
  }

  /**
   * Polls every 20 ms for at most 30 seconds and returns quietly on timeout; the assertion after
   * each call is what fails the test.
   */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
    while (!condition.getAsBoolean() && System.nanoTime() < end) Thread.sleep(20);
  }

  private static final class Callback implements AgentCallback {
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
