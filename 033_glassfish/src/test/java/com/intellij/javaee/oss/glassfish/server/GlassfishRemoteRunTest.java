/*
 * Runs a GlassFish 3.1.2 remote run configuration end to end against a loopback HTTP server
 * standing in for the admin endpoint. The stub logs every command and keeps the set of deployed
 * names. It answers in the manifest form the 3.1 agent parses. The test points the configuration
 * and the model's admin port at that stub and starts the run. Once the process reports it has
 * started, the test deploys and then undeploys a war artifact, polling the deployment manager for
 * each status through waitUntil. The finally block destroys the process before stopping the stub.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.glassfish.GlassfishTestHome;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

class GlassfishRemoteRunTest {
  /** A remote GlassFish 3.1 run connects through its agent (a JVM of its own) to the admin port, deploys and undeploys an artifact there. */
  @Test
  void remoteRunDeploysThroughTheAgent(@TempDir File dir) throws Exception {
    // Both collections are written on the HTTP server's thread and read on the test thread, hence
    // the concurrent implementations.
    List<String> commands = new CopyOnWriteArrayList<>();
    Set<String> deployed = ConcurrentHashMap.newKeySet();
    // Port 0 lets the system pick a free port, which is read back from admin.getAddress() wherever
    // the port is needed.
    HttpServer admin = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    admin.createContext("/__asadmin/", exchange -> {
      // The command is the path after the prefix, so "/__asadmin/deploy" gives "deploy".
      String command = exchange.getRequestURI().getPath().substring("/__asadmin/".length());
      String query = exchange.getRequestURI().getQuery();
      commands.add(command + (query == null ? "" : "?" + query));
      // The regex keeps only the name parameter, so "force=true&name=shop&path=/x/shop.war"
      // records "shop".
      if (command.equals("deploy")) deployed.add(query.replaceAll(".*&name=([^&]*).*", "$1"));
      // An undeploy query such as "DEFAULT=shop" removes "shop", which makes the next
      // list-components answer empty.
      if (command.equals("undeploy")) deployed.remove(query.substring("DEFAULT=".length()));
      // Each deployed name comes back as "name <web>", and the names are joined with the agent's
      // line-break marker. The version command gets a 3.1.2 banner, and every other command gets
      // an empty message.
      String message = command.equals("list-components") ? String.join("%%%EOL%%%", deployed.stream().map(name -> name + " <web>").toList())
                                                           : command.equals("version") ? "GlassFish Server 3.1.2" : "";
      // The blank line at the end closes the manifest's main section, which holds exit-code and
      // message.
      byte[] answer = ("Manifest-Version: 1.0\nexit-code: SUCCESS\nmessage: " + message + "\n\n").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, answer.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(answer);
      }
    });
    admin.start();
    HostProject project = new HostProject("glassfish", dir.getPath());
    JettyTestHome.setJavaSdk(project);
    RunnerAndConfigurationSettings settings = GlassfishTestHome.configuration(project, GlassfishTestHome.create(dir, "3.1.2", ""), "3.1.2", false);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    // The run configuration's port and the model's admin port both point at the stub.
    configuration.setPort(admin.getAddress().getPort());
    GlassfishRemoteModel model = (GlassfishRemoteModel)configuration.getServerModel();
    model.ADMIN_PORT = admin.getAddress().getPort();
    model.PASSWORD = "adminadmin";
    ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
    // The first run descriptor belongs to the run just started, and its handler is the J2EEProcess
    // whose server instance is used below.
    ProcessHandler handler = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0).getProcessHandler();
    try {
      J2EEServerInstance instance = ((J2EEProcess)handler).getServerInstance();
      waitUntil(handler::isStartNotified);
      assertTrue(instance.isConnected());
      Artifact shop = ArtifactManager.getInstance(project).addArtifact("shop", WarArtifactType.getInstance(), null);
      File war = new File(shop.getOutputFilePath());
      war.getParentFile().mkdirs();
      Files.writeString(war.toPath(), "war");
      DeploymentModel deployment = configuration.getDeploymentSettings().getOrCreateModel(shop);
      DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
      configuration.getDeploymentProvider().doDeploy(project, instance, deployment);
      waitUntil(() -> manager.getDeploymentStatus(deployment) == DeploymentStatus.DEPLOYED);
      // The expected name is the war file name without ".war", and the path is absolute. The full
      // command list is the failure message, to aid diagnosis.
      assertTrue(commands.contains("deploy?force=true&name=" + war.getName().replace(".war", "") + "&path=" + war.getAbsolutePath()), commands.toString());
      configuration.getDeploymentProvider().startUndeploy(instance, deployment);
      waitUntil(() -> manager.getDeploymentStatus(deployment) == DeploymentStatus.NOT_DEPLOYED);
      // "version" is recorded first, so the connect's version query reaches the stub before any
      // deploy.
      assertEquals("version", commands.get(0));
    }
    finally {
      // The process is destroyed and given up to 10 s to end before the stub stops, so the agent
      // never talks to a closed port while running.
      handler.destroyProcess();
      handler.waitFor(10000);
      admin.stop(0);
    }
  }

  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked every 100 ms. Once 30000 ms have passed without it holding, the
    // assertion fails with "timed out".
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }
}
