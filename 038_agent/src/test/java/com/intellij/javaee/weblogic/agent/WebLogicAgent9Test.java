/*
 * Tests the agent against a fresh WebLogic domain per test, with an admin server and one managed
 * server, started before and stopped after each test. Each test builds a run configuration through
 * a helper that sets the target type, cluster name and password, then runs it. Deployment goes
 * through the configuration's deployment provider, and the results are checked against the
 * domain's own view of which servers hold the application.
 */
package com.intellij.javaee.weblogic.agent;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import com.intellij.openapi.project.Project;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static com.intellij.javaee.weblogic.WeblogicTestHome.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

/** The WebLogic 9 agent, which the admin of a WebLogic run loads by name, deploys over JMX to a server or a cluster. */
class WebLogicAgent9Test {
  /**
   * JUnit gives each test a new temporary directory, which holds both the domain and the server
   * home.
   */
  @TempDir
  File myDir;
  private weblogic.Server myServer;
  private int myPort;

  @BeforeEach
  void startServer() throws Exception {
    // Each test gets its own free port and domain, so tests share no server state.
    myPort = weblogic.Server.freePort();
    myServer = weblogic.Server.start(new File(myDir, "domain"), myPort, "weblogic", "welcome1", "AdminServer", "managed1");
  }

  /**
   * Runs after every test, including failed ones, so no domain is left running.
   */
  @AfterEach
  void stopServer() throws Exception {
    myServer.stop();
  }

  /**
   * The password is a parameter so that a test can pass a wrong one; the target type chooses
   * between deploying to a server and to a cluster.
   */
  private RunnerAndConfigurationSettings configuration(Project project, WebLogicTargetType target, String password) throws Exception {
    RunnerAndConfigurationSettings settings =
      WeblogicTestHome.configuration(project, WeblogicTestHome.create(new File(myDir, "bea"), "10.3.6.0"), "10.3.6.0", false, myPort);
    WeblogicModel model = (WeblogicModel)((JavaeeRunConfiguration)settings.getConfiguration()).getServerModel();
    model.TARGET_TYPE = target;
    model.CLUSTER_NAME = "cluster";
    model.PASSWORD = password;
    return settings;
  }

  @Test
  void deploysAnUploadedArchiveToTheServerAndRemovesIt() throws Exception {
    HostProject project = new HostProject("weblogic", myDir.getPath());
    RunnerAndConfigurationSettings settings = configuration(project, WebLogicTargetType.TYPE_SERVER, "welcome1");
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    J2EEServerInstance instance = WeblogicTestHome.instance(WeblogicTestHome.run(project, settings));
    // Running the configuration with the right password leaves the instance connected before any
    // deploy is attempted.
    assertTrue(instance.isConnected());
    DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
    DeploymentModel shop = configuration.getDeploymentSettings().getOrCreateModel(WeblogicTestHome.war(project, "shop"));
    configuration.getDeploymentProvider().doDeploy(project, instance, shop);
    waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
    // With a server target, the war lands on AdminServer only, not on managed1.
    assertTrue(myServer.isDeployed("AdminServer", "shop"));
    assertFalse(myServer.isDeployed("managed1", "shop"));
    // The archive must appear in the domain's upload directory, which shows it was uploaded before
    // being deployed.
    assertTrue(new File(myDir, "domain/upload/shop/shop").isFile(), "uploaded to the remote admin server first");

    // Undeploys and waits for NOT_DEPLOYED, then checks that the server itself no longer holds the
    // application.
    configuration.getDeploymentProvider().startUndeploy(instance, shop);
    waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.NOT_DEPLOYED);
    assertFalse(myServer.isDeployed("AdminServer", "shop"));
    ((JavaeeServerInstance)instance).undeploy(shop);
    ((JavaeeServerInstance)instance).updateDeploymentStatus(shop);
    // A second undeploy of an application that is already gone, followed by a status refresh, must
    // leave the status NOT_DEPLOYED.
    assertEquals(DeploymentStatus.NOT_DEPLOYED, manager.getDeploymentStatus(shop), "an application the server lacks is not removed");

    // Adds a war artifact to the project that is never built; deploying it must end in FAILED.
    DeploymentModel unbuilt = configuration.getDeploymentSettings().getOrCreateModel(
      com.intellij.packaging.artifacts.ArtifactManager.getInstance(project).addArtifact("admin", com.intellij.javaee.ui.packaging.WarArtifactType.getInstance(), null));
    configuration.getDeploymentProvider().doDeploy(project, instance, unbuilt);
    waitUntil(() -> manager.getDeploymentStatus(unbuilt) == DeploymentStatus.FAILED);
  }

  @Test
  void clusterDeploymentIsAsDeployedAsItsWorstServer() throws Exception {
    HostProject project = new HostProject("weblogic", myDir.getPath());
    RunnerAndConfigurationSettings settings = configuration(project, WebLogicTargetType.TYPE_CLUSTER, "welcome1");
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    J2EEServerInstance instance = WeblogicTestHome.instance(WeblogicTestHome.run(project, settings));
    DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
    DeploymentModel shop = configuration.getDeploymentSettings().getOrCreateModel(WeblogicTestHome.war(project, "shop"));
    configuration.getDeploymentProvider().doDeploy(project, instance, shop);
    waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
    // A cluster target puts the application on both the admin server and the managed server.
    assertTrue(myServer.isDeployed("AdminServer", "shop") && myServer.isDeployed("managed1", "shop"));

    // Removes shop from managed1 alone and refreshes the status; one server lacking the
    // application is enough to make the whole deployment NOT_DEPLOYED.
    myServer.removeFrom("managed1", "shop");
    ((JavaeeServerInstance)instance).updateDeploymentStatus(shop);
    waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.NOT_DEPLOYED);
  }

  @Test
  void aWrongPasswordEndsTheRun() throws Exception {
    HostProject project = new HostProject("weblogic", myDir.getPath());
    // With a wrong password, the run's process has already terminated by the time run returns.
    assertTrue(WeblogicTestHome.run(project, configuration(project, WebLogicTargetType.TYPE_SERVER, "wrong")).isProcessTerminated());
  }
}
