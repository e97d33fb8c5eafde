/*
 * Starts ChildAgent in a separate JVM through ProcessAgentProxyFactory and drives it through the
 * returned VendorSpecificAgent proxy. It checks that results, exceptions, status callbacks and log
 * messages come back to this JVM. Status and log callbacks arrive asynchronously, so each is
 * recorded into a list, and waitFor polls until the expected count is reached before the lists are
 * compared. A second test opens a throwaway connection to the child's port before launch, and a
 * third round-trips ParametersMap text with separator characters inside keys and values.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.oss.server.TestCommonModel;
import com.intellij.util.PathUtil;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** The agent runs in a child JVM started on this machine; calls, callbacks, Base64 log lines and results it keeps cross the socket. */
class ProcessAgentProxyFactoryTest {
  @Test
  void agentInChildJvmDeploysAndReports() throws Exception {
    JavaeeServerInstanceImpl server = new JavaeeServerInstanceImpl(new TestCommonModel("localhost", 1, true, new TestCommonModel.Admin()), null);
    server.prepare();
    // CopyOnWriteArrayList lets the polling test thread read the lists while callbacks append to
    // them from the thread that delivers them.
    List<String> log = new CopyOnWriteArrayList<>();
    List<String> statuses = new CopyOnWriteArrayList<>();
    AgentCallback callback = new AgentCallback() {
      public void debugEx(Exception e) {
        log.add("debugEx " + e.getMessage());
      }

      public void errorEx(Exception e) {
        log.add("errorEx " + e.getMessage());
      }

      public void debug(String message) {
        log.add(message);
      }

      public void error(String message) {
        log.add("error " + message);
      }

      public void fireUpdateDeploymentStatus() {
      }
    };
    AgentDeploymentCallback deployCallback = new AgentDeploymentCallback() {
      public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
        statuses.add(deploymentName + "=" + deploymentStatus);
      }

      public AgentDeploymentCallbackExtension getExtension() {
        return null;
      }
    };

    // The directory or jar that holds ChildAgent becomes the child's classpath, so the child can
    // load the agent by the class name passed next.
    File testClasses = new File(PathUtil.getJarPathForClass(ChildAgent.class));
    VendorSpecificAgent agent = new ProcessAgentProxyFactory(server).createProxy(List.of(testClasses), ChildAgent.class.getName());
    ParametersMap init = new ParametersMap();
    // ChildAgent.doConnect returns true only when "connect" is exactly "yes", so the connect below
    // would report false without this entry.
    init.put("connect", "yes");
    agent.init("localhost", 1, "admin", "secret", init, callback);
    assertTrue(agent.connect());

    ParametersMap deploy = new ParametersMap();
    // The '=' inside the value must survive the trip to the child; it reappears unchanged in the
    // first expected log line.
    deploy.put("context", "/shop=1");
    agent.startDeploy("shop", new File("shop.war"), deploy, deployCallback);
    // startDeploy returns before the status callback arrives, so the test waits for the single
    // DEPLOYED status before asking for the deployment list.
    waitFor(() -> statuses.size() == 1);
    AgentDeployExtension extension = (AgentDeployExtension)agent.getExtension();
    DeploymentData[] deployments = extension.getDeployments();
    assertEquals("shop", deployments[0].getName());
    assertTrue(deployments[0].isStarted());
    // ChildAgent.start throws an exception whose anonymous subclass holds a reference to the
    // agent, which is not serializable. The child therefore cannot send its answer, and the proxy
    // raises a RuntimeException naming NotSerializableException instead.
    RuntimeException failure = assertThrows(RuntimeException.class, () -> extension.start("shop"));
    assertTrue(failure.getMessage().startsWith("cannot send the answer to start: java.io.NotSerializableException"), failure.getMessage());
    assertEquals(1, extension.getDeployments().length, "the agent still answers");
    // The second undeploy hits ChildAgent's "not deployed" SimpleAgentException; the expected
    // results show it as the UNKNOWN status plus a debugEx log entry carrying the inner message.
    agent.startUndeploy("shop", deployCallback);
    agent.startUndeploy("shop", deployCallback);
    // Three statuses (DEPLOYED, NOT_DEPLOYED, UNKNOWN) and two log entries (the deploy message and
    // the debugEx) must all arrive before comparing.
    waitFor(() -> statuses.size() == 3 && log.size() == 2);
    assertEquals(List.of("shop=DEPLOYED", "shop=NOT_DEPLOYED", "shop=UNKNOWN"), statuses);
    assertEquals(List.of("deploying shop\nfrom shop.war as /shop=1", "debugEx not deployed: shop"), log);
    agent.destroy();
  }

  /** A connection to the port that comes before the child's (one that closes at once) is not taken for the child's. */
  @Test
  void earlierConnectionIsNotTakenForTheChilds() throws Exception {
    JavaeeServerInstanceImpl server = new JavaeeServerInstanceImpl(new TestCommonModel("localhost", 1, true, new TestCommonModel.Admin()), null);
    server.prepare();
    AgentCallback callback = new AgentCallback() {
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
    };
    File testClasses = new File(PathUtil.getJarPathForClass(ChildAgent.class));
    VendorSpecificAgent agent = new ProcessAgentProxyFactory(server) {
      protected void customizeParameters(JavaParameters javaParameters) {
        // The first program parameter of the child's command line is taken as the port the child
        // uses; the test connects to it and closes at once, before the child is started.
        int port = Integer.parseInt(javaParameters.getProgramParametersList().getList().get(0));
        try {
          new Socket(InetAddress.getLoopbackAddress(), port).close();
        }
        catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      }
    }.createProxy(List.of(testClasses), ChildAgent.class.getName());
    ParametersMap init = new ParametersMap();
    init.put("connect", "yes");
    agent.init("localhost", 1, "admin", "secret", init, callback);
    // Connect still succeeds, so the proxy went on to use the child's own connection rather than
    // the earlier, already closed one.
    assertTrue(agent.connect());
    agent.destroy();
  }

  @Test
  void parametersMapTextKeepsSeparators() {
    ParametersMap map = new ParametersMap();
    // The key holds '=' and a backslash, and the value a newline and '='; save followed by load
    // must give back an equal map despite them.
    map.put("a=b\\c", "line1\nline2=x");
    assertEquals(map, ParametersMap.load(map.save()));
  }

  static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // Polls every 20 ms for up to 20 seconds; on timeout it returns quietly and leaves the failure
    // to the assertions that follow.
    long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
    while (!condition.getAsBoolean() && System.nanoTime() < end) Thread.sleep(20);
  }
}
