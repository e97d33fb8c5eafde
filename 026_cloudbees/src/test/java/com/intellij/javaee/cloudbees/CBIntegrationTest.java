/*
 * Drives the CloudBees integration inside a HostProject rooted in a temporary folder. The helpers
 * build a run configuration for an account, add WAR artifacts holding one index.html, and poll for
 * asynchronous results. The tests cover four areas: validation in the local model and editor, the
 * account settings page against a local CBApiPeer, a remote run that deploys through the agent,
 * and a local run that starts the SDK server class from jars on disk. System properties set by a
 * test are cleared after each one, so the tests do not depend on their order.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.diagnostic.logging.LogConsoleManagerBase;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.cloudbees.agent.CBApiPeer;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.cloud.server.EmptyServerEditor;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.*;
import java.awt.*;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class CBIntegrationTest {
  /**
   * A fresh folder for each test; it is both the project root and the IDE system folder.
   */
  @TempDir
  File dir;

  @BeforeEach
  void ownSystemFolder() {
    // Points the IDE system path into this test's folder, so anything the IDE keeps there starts
    // empty in each test.
    System.setProperty("idea.system.path", new File(dir, "system").getPath());
  }

  @AfterEach
  void restore() {
    // Clears all three properties whether or not the test set them; clearing an unset property
    // does nothing.
    System.clearProperty("idea.system.path");
    System.clearProperty("cloud.client.library.url");
    System.clearProperty("cloudbees.api.url");
  }

  /**
   * Factory 0 builds the local configuration and factory 1 the remote one. The server is created
   * from the integration with the given account data, and the settings are added to the
   * RunManager, where executeConfiguration and the content manager look them up.
   */
  static RunnerAndConfigurationSettings configuration(Project project, boolean local, CBPersistentData data) {
    CBConfiguration type = ConfigurationTypeUtil.findConfigurationType(CBConfiguration.class);
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("CloudBees", type.getConfigurationFactories()[local ? 0 : 1]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(CBIntegration.getInstance(), data));
    RunManager.getInstance(project).addConfiguration(settings, false);
    return settings;
  }

  /**
   * The login matches the one each CBApiPeer in these tests is started with; an empty domain is
   * used to reach the page's domain check.
   */
  static CBPersistentData account(String domain) {
    CBPersistentData data = new CBPersistentData();
    data.DOMAIN_PREFIX = domain;
    data.USERNAME = "joe@acme.com";
    data.PASSWORD = "pw";
    return data;
  }

  /**
   * Adds a WAR artifact and writes a real jar at its output path, with one index.html whose text
   * is the name, then returns the deployment model for that artifact in the configuration. mkdirs
   * is needed because FileOutputStream fails when the output folder does not exist yet.
   */
  static DeploymentModel deployment(Project project, JavaeeRunConfiguration configuration, String name) throws Exception {
    Artifact artifact = ArtifactManager.getInstance(project).addArtifact(name, WarArtifactType.getInstance(), null);
    File war = new File(artifact.getOutputFilePath());
    war.getParentFile().mkdirs();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(war))) {
      out.putNextEntry(new JarEntry("index.html"));
      out.write(name.getBytes());
    }
    return configuration.getDeploymentSettings().getOrCreateModel(artifact);
  }

  /** The configuration type's local and remote models and editors, the integration's names and URLs. */
  @Test
  void configurationsNamesAndUrls() throws Exception {
    HostProject project = new HostProject("cb", dir.getPath());
    JavaeeRunConfiguration local = (JavaeeRunConfiguration)configuration(project, true, account("acme")).getConfiguration();
    CBLocalModel localModel = (CBLocalModel)local.getServerModel();
    // The local model defaults to HTTP port 8080, and resetFrom puts that value in the editor's
    // first text field.
    assertEquals(8080, localModel.getLocalPort());
    CBLocalEditor editor = (CBLocalEditor)localModel.getEditor();
    List<JTextField> fields = new ArrayList<>();
    // collect gathers text fields in component order; here field 0 is the HTTP port and field 1
    // the JNDI port.
    collect(editor.getComponent(), fields);
    editor.resetFrom(local);
    assertEquals("8080", fields.get(0).getText());
    fields.get(0).setText("8181");
    fields.get(1).setText("jndi");
    // applyTo rejects "jndi" as a port but has already applied 8181 to the HTTP port, so a failed
    // apply leaves the model partly updated.
    assertEquals("Invalid JNDI port number", assertThrows(ConfigurationException.class, () -> editor.applyTo(local)).getMessage());
    assertEquals(8181, localModel.HTTP_PORT_X, "the HTTP port is applied first");
    // checkConfiguration checks the client library before the deployments: the library error comes
    // first, and the deployment error only after the download.
    assertEquals("Client libraries are not downloaded", assertThrows(RuntimeConfigurationException.class, localModel::checkConfiguration).getMessage());
    CBClientLibraryManager.getInstance().download(project, null);
    assertTrue(CBClientLibraryManager.getInstance().isDownloaded());
    assertEquals("There should be single deployment", assertThrows(RuntimeConfigurationException.class, localModel::checkConfiguration).getMessage());
    DeploymentModel localShop = deployment(project, local, "my_shop");
    localModel.checkConfiguration();
    assertEquals("/", ((CBDeploymentModel)localShop).getContextPath());
    assertEquals("http://localhost:" + local.getPort() + "/index.html",
                 ((com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping)CBIntegration.getInstance().getDeployedFileUrlProvider()).createUrl(localShop, "index.html"));

    JavaeeRunConfiguration remote = (JavaeeRunConfiguration)configuration(project, false, account("acme")).getConfiguration();
    CBServerModel remoteModel = (CBServerModel)remote.getServerModel();
    // The remote model has no settings of its own, so its editor is empty.
    assertInstanceOf(EmptyServerEditor.class, remoteModel.getEditor());
    DeploymentModel shop = deployment(project, remote, "my_shop2");
    // The artifact name my_shop2 becomes my-shop2, the remote model prefixes the domain to give
    // acme/my-shop2, and the URL puts the name under the domain's host:
    // my-shop2.acme.cloudbees.net.
    assertEquals("my-shop2", CBIntegration.getInstance().createDeploymentName(shop));
    assertEquals("acme/my-shop2", remoteModel.getDeploymentName(shop));
    assertEquals("http://my-shop2.acme.cloudbees.net/index.html", ((com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping)CBIntegration.getInstance().getDeployedFileUrlProvider()).createUrl(shop, "index.html"));
    assertTrue(CBIntegration.getInstance().isDebugAllowed(true));
    assertFalse(CBIntegration.getInstance().isDebugAllowed(false));
  }

  /** The account page needs a domain, downloads the client library and tests the connection through the agent. */
  @Test
  void accountPageChecksDownloadsAndTestsTheConnection() throws Exception {
    // The peer accepts only this login, and the property sends the API client to the peer's local
    // URL; try-with-resources stops the peer when the test ends.
    try (CBApiPeer peer = new CBApiPeer("acme", "joe@acme.com", "pw")) {
      System.setProperty("cloudbees.api.url", peer.getUrl());
      CBPersistentDataEditor editor = (CBPersistentDataEditor)new CBServerHelper().createConfigurable();
      List<JTextField> fields = new ArrayList<>();
      collect(editor.getComponent(), fields);
      JLabel error = editor.getErrorLabel();
      // The page is reset with an empty domain before any download, so the label shows the library
      // error and the Download button is enabled.
      editor.resetFrom(account(""));
      assertEquals("Client libraries are not downloaded", error.getText());
      assertTrue(editor.getDownloadButton().isEnabled());
      List<String> shown = new ArrayList<>();
      // Records every message shown and answers 0, so no modal dialog blocks the test; the first
      // recorded message comes from the first connection test.
      TestDialog before = Messages.setTestDialog(message -> {
        shown.add(message);
        return 0;
      });
      try {
        // Once the download has run, the button is disabled and the label moves on to the next
        // check, the missing domain.
        editor.getDownloadButton().doClick();
        assertFalse(editor.getDownloadButton().isEnabled());
        assertEquals("Domain name required", error.getText());
        // Field 0 is the domain and field 2 the password; a JPasswordField is a JTextField, so
        // collect includes it.
        fields.get(0).setText("acme");
        // The first test uses the right password and reports success. The second uses "wrong" and
        // gets a message starting with "Cannot connect", which is why shown holds exactly these
        // two messages in this order.
        editor.getTestConnectionButton().doClick();
        ((JPasswordField)fields.get(2)).setText("wrong");
        editor.getTestConnectionButton().doClick();
      }
      finally {
        // Restored in finally, so a failing click cannot leave the recording dialog in place for
        // later code.
        Messages.setTestDialog(before);
      }
      assertEquals("Connection successful", shown.get(0));
      assertTrue(shown.get(1).startsWith("Cannot connect"), shown.get(1));
      CBPersistentData data = new CBPersistentData();
      // Only the domain is checked here; the password field still holds "wrong".
      editor.applyTo(data);
      assertEquals("acme", data.DOMAIN_PREFIX);
    }
  }

  /** A remote run connects through the agent, deploys to the account and shows each deployment's log in a tab. */
  @Test
  void remoteRunDeploysThroughTheAgentAndShowsTheLog() throws Exception {
    try (CBApiPeer peer = new CBApiPeer("acme", "joe@acme.com", "pw")) {
      System.setProperty("cloudbees.api.url", peer.getUrl());
      HostProject project = new HostProject("cb", dir.getPath());
      CBClientLibraryManager.getInstance().download(project, null);
      RunnerAndConfigurationSettings settings = configuration(project, false, account("acme"));
      JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
      DeploymentModel shop = deployment(project, configuration, "shop");
      // The error line is added before the run, so the tail has a line waiting; the peer adds the
      // "deployed acme/shop" server line itself when the archive is deployed.
      peer.log("acme/shop", "error").add("boom");

      ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
      // The first descriptor belongs to this run, as it is the only run started in this project.
      ProcessHandler handler = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0).getProcessHandler();
      J2EEServerInstance instance = ((J2EEProcess)handler).getServerInstance();
      // Deploys only after the peer has received a say.hello call and the server instance reports
      // itself connected.
      waitUntil(() -> peer.hellos > 0 && instance.isConnected());
      configuration.getDeploymentProvider().doDeploy(project, instance, shop);
      // Deployment finishes asynchronously, so the status is polled through the deployment manager
      // rather than read once.
      waitUntil(() -> DeploymentManagerEx.getInstanceEx(project).getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
      assertEquals("active", peer.apps.get("acme/shop"));
      // Each deployment's log tab is named after it plus " Log"; the error line appears with an
      // "ERROR: " prefix next to the server's deployed line.
      var console = handler.getUserData(LogConsoleManagerBase.KEY).getLogConsoles().get("shop Log");
      waitUntil(() -> console.getText().contains("ERROR: boom") && console.getText().contains("deployed acme/shop"));
      handler.destroyProcess();
    }
  }

  /** A local run starts the SDK's app server from the client library on the first deployment, with JMX on the JNDI port. */
  @Test
  void localRunStartsTheSdkServer() throws Exception {
    // A local repository laid out by artifact path with two jars of the client library; each holds
    // only the StaxSdkAppServer class.
    File repository = new File(dir, "repository");
    for (String path : new String[]{"com/cloudbees/cloudbees-api-client/1.5.7/cloudbees-api-client-1.5.7.jar",
      "com/cloudbees/cloudbees-api-core/1.4.2/cloudbees-api-core-1.4.2.jar"}) {
      sdkJar(new File(repository, path));
    }
    HostProject project = new HostProject("cb", dir.getPath());
    RunnerAndConfigurationSettings settings = configuration(project, true, account("acme"));
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    // createCommandLine checks the project JDK before the deployments, so each failure shows up on
    // its own in this order.
    assertEquals("JDK isn't specified for the project",
                 assertThrows(com.intellij.execution.ExecutionException.class, () -> new CBStartupPolicy().createCommandLine(configuration)).getMessage());
    JettyTestHome.setJavaSdk(project);
    assertEquals("No deployments specified",
                 assertThrows(com.intellij.execution.ExecutionException.class, () -> new CBStartupPolicy().createCommandLine(configuration)).getMessage());
    DeploymentModel shop = deployment(project, configuration, "shop");
    CBLocalModel model = (CBLocalModel)configuration.getServerModel();
    // Free ports keep this run from clashing with other servers, and the configuration's port is
    // set to the HTTP port so it matches the command line.
    model.HTTP_PORT_X = JettyTestHome.freePort();
    model.JNDI_PORT = JettyTestHome.freePort();
    configuration.setPort(model.HTTP_PORT_X);
    JavaParameters parameters = new CBStartupPolicy().createCommandLine(configuration);
    List<String> command = parameters.toCommandLine();
    // JMX is opened on the JNDI port. The last seven arguments are the main class, -dir with the
    // working directory, -web with the WAR path, and -port with the HTTP port.
    assertTrue(command.contains("-Dcom.sun.management.jmxremote.port=" + model.JNDI_PORT), command.toString());
    assertEquals(List.of("com.staxnet.appserver.StaxSdkAppServer", "-dir", parameters.getWorkingDirectory(), "-web",
                         shop.getDeploymentSource().getFilePath(), "-port", String.valueOf(model.HTTP_PORT_X)),
                 command.subList(command.size() - 7, command.size()));

    // Points the library download at the local repository, and answers 0 to any dialog the
    // download raises.
    System.setProperty("cloud.client.library.url", repository.toURI().toString());
    TestDialog before = Messages.setTestDialog(message -> 0);
    CBClientLibraryManager.getInstance().download(project, null);
    Messages.setTestDialog(before);
    // The repository holds only two of the library's jars, so the download does not complete; the
    // loop then writes every jar the manager expects, each with the SDK class, so the run can
    // start it.
    assertFalse(CBClientLibraryManager.getInstance().isDownloaded(), "the repository lacks jars of the library");
    for (File jar : CBClientLibraryManager.getInstance().getLibraries()) sdkJar(jar);
    ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
    ProcessHandler handler = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0).getProcessHandler();
    try {
      J2EEServerInstance instance = ((J2EEProcess)handler).getServerInstance();
      // "base true" because the working directory exists, followed by the WAR's file name, which
      // matches what the started class serves.
      String page = "base true, web " + new File(shop.getDeploymentSource().getFilePath()).getName();
      // get returns null while nothing is listening yet, so the loop keeps polling until the
      // server answers with the page.
      waitUntil(() -> page.equals(get("http://127.0.0.1:" + model.HTTP_PORT_X + "/")));
      waitUntil(instance::isConnected);
      configuration.getDeploymentProvider().doDeploy(project, instance, shop);
      waitUntil(() -> DeploymentManagerEx.getInstanceEx(project).getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
    }
    finally {
      // Runs in finally so the started JVM is ended even when an assertion fails, then waits up to
      // 10 seconds for it to exit.
      handler.destroyProcess();
      assertTrue(handler.waitFor(10000));
    }
  }

  /**
   * Copies the compiled test class from the test classpath into a jar under its package path, so a
   * separate JVM can load com.staxnet.appserver.StaxSdkAppServer from that jar.
   */
  private static void sdkJar(File jar) throws Exception {
    jar.getParentFile().mkdirs();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
      out.putNextEntry(new JarEntry("com/staxnet/appserver/StaxSdkAppServer.class"));
      try (InputStream in = com.staxnet.appserver.StaxSdkAppServer.class.getResourceAsStream("StaxSdkAppServer.class")) {
        out.write(in.readAllBytes());
      }
    }
  }

  /**
   * Returns the response body, or null on any IOException such as a refused connection.
   */
  private static String get(String url) {
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes());
    }
    catch (java.io.IOException e) {
      return null;
    }
  }

  /**
   * Checks the condition, then sleeps 100 ms between checks for up to 30 seconds before failing
   * with "timed out"; a condition that holds at once returns without sleeping.
   */
  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }

  /**
   * Walks the tree depth-first in child order and adds every JTextField it meets, JPasswordField
   * included; text fields are Containers too, so the walk also goes into them.
   */
  private static void collect(Component component, List<JTextField> fields) {
    if (component instanceof JTextField) fields.add((JTextField)component);
    if (component instanceof Container) for (Component child : ((Container)component).getComponents()) collect(child, fields);
  }
}
