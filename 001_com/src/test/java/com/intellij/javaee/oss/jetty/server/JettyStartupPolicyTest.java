/*
 * Tests the local Jetty command line built by JettyStartupPolicy, and a run that takes a
 * deployment over JMX. Without a project Java SDK, building the command fails. With one, the
 * command runs start.jar in the Jetty home with the model's JMX port and ends with a generated
 * contexts file pointing at the session's contexts folder. The run is then started through the
 * platform's run executor. Deploy and undeploy are checked by polling the deployment status and
 * the context file in that folder.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

class JettyStartupPolicyTest {
  /** A local run needs the project's Java SDK. */
  @Test
  void noProjectJdk(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jetty", dir.getPath());
    RunnerAndConfigurationSettings settings = JettyTestHome.configuration(project, "Jetty", JettyTestHome.create(dir, "9.2.3"), "9.2.3", true);
    // Unlike the run test, no setJavaSdk call precedes this, so createCommandLine has no SDK to
    // use.
    ExecutionException error = assertThrows(ExecutionException.class, () -> new JettyStartupPolicy().createCommandLine((JavaeeRunConfiguration)settings.getConfiguration()));
    assertEquals("The project has no Java SDK to run Jetty with", error.getMessage());
  }

  /** The run starts Jetty's start.jar with JMX on the configured port; the JMX admin then connects, deploys a context file and undeploys it. */
  @Test
  void runStartsJettyThatTakesDeploymentsOverJmx(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jetty", dir.getPath());
    JettyTestHome.setJavaSdk(project);
    File home = JettyTestHome.create(new File(dir, "jetty"), "9.2.3");
    RunnerAndConfigurationSettings settings = JettyTestHome.configuration(project, "Jetty", home, "9.2.3", true);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    JettyLocalModel model = (JettyLocalModel)configuration.getServerModel();
    // A free port, so the JMX agent enabled by the command can bind it.
    model.JNDI_PORT = JettyTestHome.freePort();

    JavaParameters parameters = new JettyStartupPolicy().createCommandLine(configuration);
    List<String> command = parameters.toCommandLine();
    assertEquals(home.getPath(), parameters.getWorkingDirectory());
    assertTrue(command.contains("-Dcom.sun.management.jmxremote.port=" + model.JNDI_PORT), command.toString());
    // The last four arguments are start.jar, the main class, the JMX config and the contexts file.
    // subList(size - 4, size - 1) takes the first three of them.
    assertEquals(List.of("start.jar", "org.eclipse.jetty.start.Main", "etc/jetty-jmx.xml"), command.subList(command.size() - 4, command.size() - 1));
    // The final argument is the path of the contexts file written for this run.
    File contexts = new File(command.get(command.size() - 1));
    assertEquals("jetty-contexts.xml", contexts.getName());
    assertTrue(Files.readString(contexts.toPath()).contains(model.getSessionTemporalContextsFolder().getAbsolutePath()));

    ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
    // The first run descriptor belongs to the run just started, the only one in this project.
    ProcessHandler handler = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0).getProcessHandler();
    try {
      J2EEServerInstance instance = ((J2EEProcess)handler).getServerInstance();
      // Deploying goes over the JMX connection, so the test waits for it before touching
      // deployments.
      waitUntil(instance::isConnected);
      Artifact shop = ArtifactManager.getInstance(project).addArtifact("shop", WarArtifactType.getInstance(), null);
      // Gives the artifact an output file on disk for the deployment to point at.
      new File(shop.getOutputFilePath()).getParentFile().mkdirs();
      Files.writeString(new File(shop.getOutputFilePath()).toPath(), "war");
      DeploymentModel deployment = configuration.getDeploymentSettings().getOrCreateModel(shop);
      DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
      configuration.getDeploymentProvider().doDeploy(project, instance, deployment);
      waitUntil(() -> manager.getDeploymentStatus(deployment) == DeploymentStatus.DEPLOYED);
      // Deploying writes shop.xml, named after the artifact, into the session's contexts folder;
      // undeploying removes it again.
      assertTrue(new File(model.getSessionTemporalContextsFolder(), "shop.xml").isFile());
      configuration.getDeploymentProvider().startUndeploy(instance, deployment);
      waitUntil(() -> manager.getDeploymentStatus(deployment) == DeploymentStatus.NOT_DEPLOYED);
      assertFalse(new File(model.getSessionTemporalContextsFolder(), "shop.xml").exists());
    }
    finally {
      // Runs even when an assertion fails, so the Jetty process does not outlive the test; waitFor
      // is given 10 seconds.
      handler.destroyProcess();
      assertTrue(handler.waitFor(10000));
    }
  }

  /**
   * Polls the condition every 100 ms and fails with "timed out" once 30 seconds pass while it
   * stays false. The condition is checked before the deadline, so one that is true at once returns
   * without sleeping.
   */
  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }
}
