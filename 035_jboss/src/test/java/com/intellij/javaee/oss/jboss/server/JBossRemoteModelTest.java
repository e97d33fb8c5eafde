/*
 * Covers remote JBoss run configurations built on fake homes. It tests the configuration check for
 * AS 6, AS 7.2 and WildFly against the project JDK, ports and deployed artifacts. It also runs
 * against JBossManagementStandIn with deployments going through the deployment provider. Further
 * tests store, read and clone the model's settings, and check the client jars per version and the
 * provider's methods, file filter and schema URIs. remote creates each model through
 * JBossTestHome.configuration, so every model is also a run configuration of its project. check
 * turns the configuration check into a message or null.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.deployment.ExternalFileDeploymentProvider;
import com.intellij.javaee.oss.jboss.JBossManagementStandIn;
import com.intellij.javaee.oss.jboss.JBossTestHome;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.server.JavaeeDeploymentModel;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.util.FileWrapper;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.impl.artifacts.JarArtifactType;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Remote JBoss run configurations: their checks per version, a run deploying, stored settings, the server's client jars, deployable files. */
class JBossRemoteModelTest {
  /**
   * Uses the non-local factory; the version in the name keeps several configurations in one
   * project apart.
   */
  private static JBossRemoteModel remote(HostProject project, File home, String version) {
    return (JBossRemoteModel)JBossTestHome.configuration(project, "Remote " + version, home, version, false).getServerModel();
  }

  /**
   * Returns null when checkConfiguration passes, otherwise the message of the
   * RuntimeConfigurationException it throws; other exceptions propagate.
   */
  private static String check(JBossRemoteModel model) {
    try {
      ((JavaeeRunConfiguration)model.getCommonModel()).checkConfiguration();
      return null;
    }
    catch (RuntimeConfigurationException e) {
      return e.getMessage();
    }
  }

  /**
   * Installs a project SDK that reports only a version string, which is all the version-dependent
   * checks read.
   */
  private static void jdk(HostProject project, String version) {
    ProjectRootManager.getInstance(project).setProjectSdk(new Sdk() {
      public String getVersionString() {
        return version;
      }
    });
  }

  @Test
  void checksPerVersion(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    JBossRemoteModel as6 = remote(project, JBossTestHome.create6(new File(dir, "as6"), "6.1.0.Final"), "6.1.0.Final");
    assertEquals(1099, as6.getServerPort());
    // A JNDI port of zero is rejected because it must be positive.
    as6.JNDI_PORT = 0;
    assertEquals("The JNDI port must be a positive number", check(as6));

    JBossRemoteModel as72 = remote(project, JBossTestHome.create7(new File(dir, "as72"), "jboss-as-version-7.2.0.Final.jar", "7.2.0.Final"), "7.2.0.Final");
    assertEquals(9999, as72.getServerPort());
    // AS 7.2 first requires a JDK and then one of version 7 or older, so 1.8 fails and 1.7 passes.
    assertEquals("The project has no JDK to run the server's tools with", check(as72));
    jdk(project, "1.8.0_202");
    assertEquals("The server runs on JDK 7 or older", check(as72));
    jdk(project, "1.7.0_80");
    assertNull(check(as72));
    // Domain mode requires a server group; once one is set, the next failure is the negative
    // management port.
    as72.setDomain(true);
    assertEquals("Choose the server group to deploy to in domain mode", check(as72));
    as72.setServerGroup("main-server-group");
    as72.MANAGEMENT_PORT = -1;
    assertEquals("The management port must be a positive number", check(as72));

    JBossRemoteModel wildfly = remote(project, JBossTestHome.create7(new File(dir, "wf"), "wildfly-version-26.1.3.Final.jar", "26.1.3.Final"), "26.1.3.Final");
    // The project JDK is still 1.7 here, which WildFly accepts; 1.6 is too old and 17 passes.
    assertNull(check(wildfly), "WildFly runs on JDK 7 too");
    jdk(project, "1.6.0_45");
    assertEquals("The server needs JDK 7 or newer", check(wildfly));
    jdk(project, "17.0.2");
    assertNull(check(wildfly));
    ArtifactManager artifacts = ArtifactManager.getInstance(project);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)wildfly.getCommonModel();
    // A war and a sar as a jar artifact both pass, but a jar artifact named tools.zip has an
    // extension the provider does not deploy.
    configuration.getDeploymentSettings().getOrCreateModel(artifacts.addArtifact("shop.war", WarArtifactType.getInstance(), null));
    configuration.getDeploymentSettings().getOrCreateModel(artifacts.addArtifact("service.sar", JarArtifactType.getInstance(), null));
    assertNull(check(wildfly), "a war, and a sar as a jar artifact");
    configuration.getDeploymentSettings().getOrCreateModel(artifacts.addArtifact("tools.zip", JarArtifactType.getInstance(), null));
    assertEquals("The file of artifact 'tools.zip' has an extension the server does not deploy", check(wildfly));
  }

  /** A remote run's deployment without a method passes the check and is deployed from its own path, as native ones are; deployed again, it is replaced. */
  @Test
  void remoteRunDeploysADeploymentWithoutMethodFromItsPathAndRedeploysIt(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    JBossRemoteModel model = remoteRun(project, dir);
    Artifact shop = ArtifactManager.getInstance(project).addArtifact("shop.war", WarArtifactType.getInstance(), null);
    // The artifact's output file must exist on disk so the deployment has a real path to send.
    File war = JBossTestHome.write(new File(shop.getOutputFilePath()), "war");
    DeploymentModel deployment = ((JavaeeRunConfiguration)model.getCommonModel()).getDeploymentSettings().getOrCreateModel(shop);
    // No method has been chosen yet, and the check still passes because there is no staging folder
    // to validate.
    assertNull(deployment.getDeploymentMethod());
    assertNull(check(model), "no staging folders to check");
    run(project, model, (standIn, deployer) -> {
      assertEquals(DeploymentStatus.DEPLOYED, deployer.deploy(deployment));
      assertEquals(DeploymentStatus.DEPLOYED, deployer.deploy(deployment), "redeployed");
      assertEquals(new JBossManagementStandIn.Deployment(war.getAbsolutePath(), true, true), standIn.getDeployments().get("shop.war"));
    });
  }

  /** The method chosen for a deployment is written and read with it; a remote run deploys a Staging one from the staging folder. */
  @Test
  void remoteRunStagesADeploymentWithTheStagingMethod(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    JBossRemoteModel model = remoteRun(project, dir);
    File staging = new File(dir, "staging");
    model.getTransportStagingTarget().setPath(staging.getPath());
    model.setStagingRemotePath(staging.getAbsolutePath());
    Artifact shop = ArtifactManager.getInstance(project).addArtifact("shop.war", WarArtifactType.getInstance(), null);
    JBossTestHome.write(new File(shop.getOutputFilePath()), "war");
    DeploymentSettings deployments = ((JavaeeRunConfiguration)model.getCommonModel()).getDeploymentSettings();
    JavaeeDeploymentModel chosen = (JavaeeDeploymentModel)deployments.getOrCreateModel(shop);
    chosen.setDeploymentMethod(JBossDeploymentProvider.STAGING);
    // Writes the chosen method to XML, drops the model and reads the XML into a fresh one, which
    // must get the very same STAGING instance back.
    Element stored = new Element("deployment");
    chosen.writeExternal(stored);
    deployments.removeModel(chosen);
    JavaeeDeploymentModel deployment = (JavaeeDeploymentModel)deployments.getOrCreateModel(shop);
    deployment.readExternal(stored);
    assertSame(JBossDeploymentProvider.STAGING, deployment.getDeploymentMethod());
    run(project, model, (standIn, deployer) -> {
      assertEquals(DeploymentStatus.DEPLOYED, deployer.deploy(deployment));
      // A staged deployment is registered from the staging folder, not from the artifact's output
      // path.
      assertEquals(new File(staging, "shop.war").getAbsolutePath(), standIn.getDeployments().get("shop.war").path());
    });
  }

  /** A remote WildFly run configuration of the project, with a JDK and the server's client jars. */
  private static JBossRemoteModel remoteRun(HostProject project, File dir) throws Exception {
    // A JDK is set so the run's configuration check passes; installClient puts the 10.1 client
    // jars into the home.
    JettyTestHome.setJavaSdk(project);
    File home = JBossTestHome.create7(new File(dir, "wf"), "wildfly-version-10.1.0.Final.jar", "10.1.0.Final");
    JBossManagementStandIn.installClient(home, "10.1.0.Final");
    return remote(project, home, "10.1.0.Final");
  }

  /**
   * Deploys one model and returns the final status it reached.
   */
  private interface Deployer {
    DeploymentStatus deploy(DeploymentModel deployment) throws Exception;
  }

  private interface RunCheck {
    void check(JBossManagementStandIn standIn, Deployer deployer) throws Exception;
  }

  /** Runs the model's configuration against a stand-in management endpoint; deploy deploys and waits for the result. */
  private static void run(HostProject project, JBossRemoteModel model, RunCheck check) throws Exception {
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)model.getCommonModel();
    try (JBossManagementStandIn standIn = new JBossManagementStandIn("admin", "secret"); ServerSocket http = new ServerSocket(0)) {
      configuration.setPort(http.getLocalPort());
      model.MANAGEMENT_PORT = standIn.getPort();
      model.USERNAME = "admin";
      model.PASSWORD = "secret";
      // Each project here holds a single run configuration, so the first sorted one is the
      // model's.
      RunnerAndConfigurationSettings settings = RunManager.getInstance(project).getSortedConfigurations().get(0);
      ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
      // The first run content descriptor belongs to the run just started; its handler is a
      // J2EEProcess, which provides the server instance.
      ProcessHandler handler = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0).getProcessHandler();
      try {
        J2EEServerInstance instance = ((J2EEProcess)handler).getServerInstance();
        waitUntil(handler::isStartNotified);
        DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
        check.check(standIn, deployment -> {
          configuration.getDeploymentProvider().doDeploy(project, instance, deployment);
          // Waits for a final status, DEPLOYED or FAILED; waitUntil fails the test after 30
          // seconds.
          waitUntil(() -> manager.getDeploymentStatus(deployment) == DeploymentStatus.DEPLOYED || manager.getDeploymentStatus(deployment) == DeploymentStatus.FAILED);
          return manager.getDeploymentStatus(deployment);
        });
      }
      finally {
        handler.destroyProcess();
        handler.waitFor(10000);
      }
    }
  }

  @Test
  void settingsStoredAsDataAndClonedApart(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    // The home is dir itself, so the staging folder created below sits inside it.
    JBossRemoteModel model = remote(project, JBossTestHome.create7(dir, "wildfly-version-26.1.3.Final.jar", "26.1.3.Final"), "26.1.3.Final");
    JBossRemoteEditor editor = (JBossRemoteEditor)model.getEditor();
    editor.getComponent();
    editor.resetFrom(model.getCommonModel());
    List<javax.swing.JTextField> fields = new ArrayList<>();
    collect(editor.getComponent(), fields);
    // Field indexes follow the editor's layout: 0 user, 1 password, 3 management port, 5 local
    // staging folder, 6 remote staging path.
    fields.get(0).setText("admin");
    fields.get(1).setText("secret");
    fields.get(3).setText("10090");
    fields.get(5).setText(new File(dir, "staging").getPath());
    fields.get(6).setText("/srv/staging");
    editor.applyTo(model.getCommonModel());
    // The management port entered in field 3 is what getServerPort returns.
    assertEquals(10090, model.getServerPort());
    assertTrue(model.isDeployAllowed());

    Element element = new Element("server");
    model.writeExternal(element);
    JBossRemoteModel read = new JBossRemoteModel();
    // A fresh model read from the stored element gets every edited value back, and JNDI_PORT keeps
    // its 1099 default.
    read.readExternal(element);
    assertEquals(List.of("admin", "secret", 10090, 1099, "/srv/staging", new File(dir, "staging").getPath()),
                 List.of(read.USERNAME, read.PASSWORD, read.MANAGEMENT_PORT, read.JNDI_PORT, read.getStagingRemotePath(), read.getTransportStagingTarget().getPath()));

    File war = JBossTestHome.write(new File(dir, "shop.war"), "war");
    // prepareDeployment copies the war into the local staging folder and returns its path under
    // the remote one: /srv/staging plus shop.war.
    assertEquals("/srv/staging/shop.war", model.prepareDeployment(war.getPath(), false));
    assertTrue(new File(dir, "staging/shop.war").isFile(), "staged");

    // Changing the clone leaves the original's staging path and port unchanged, while the clone's
    // getServerPort reads the clone's own MANAGEMENT_PORT.
    JBossRemoteModel clone = (JBossRemoteModel)model.clone();
    clone.setStagingRemotePath("/other");
    clone.MANAGEMENT_PORT = 1;
    assertEquals(List.of("/srv/staging", 10090), List.of(model.getStagingRemotePath(), model.getServerPort()));
    assertEquals(1, clone.getServerPort(), "the clone's contributions read the clone");
  }

  /** The client jars of the server's admin agent, as each version lays them out. */
  @Test
  void clientLibrariesOfEachVersion(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jboss", dir.getPath());
    File wildfly = JBossTestHome.create7(new File(dir, "wf"), "wildfly-version-10.1.0.Final.jar", "10.1.0.Final");
    String base = "modules/system/layers/base/org/jboss/";
    // Empty files are enough because only names and places are compared; the expected list keeps
    // this same order.
    for (String jar : new String[]{"bin/client/jboss-client.jar", base + "as/controller-client/main/wildfly-controller-client-2.2.0.Final.jar",
      base + "as/protocol/main/wildfly-protocol-2.2.0.Final.jar", base + "threads/main/jboss-threads-2.2.1.Final.jar", base + "dmr/main/jboss-dmr-1.3.0.Final.jar"}) {
      JBossTestHome.write(new File(wildfly, jar), "");
    }
    List<String> names = new ArrayList<>();
    for (File jar : remote(project, wildfly, "10.1.0.Final").getLibraries()) names.add(jar.getName());
    assertEquals(List.of("jboss-client.jar", "wildfly-controller-client-2.2.0.Final.jar", "wildfly-protocol-2.2.0.Final.jar",
                         "jboss-threads-2.2.1.Final.jar", "jboss-dmr-1.3.0.Final.jar"), names);

    File as70 = JBossTestHome.create7(new File(dir, "as70"), "jboss-as-version-7.0.2.Final.jar", "7.0.2.Final");
    // 7.0 yields the modules folder itself, and AS 6 yields its single jbossall-client jar.
    assertEquals(List.of(new File(as70, "modules")), remote(project, as70, "7.0.2.Final").getLibraries(), "before 7.1 the modules folder");
    File as6 = JBossTestHome.create6(new File(dir, "as6"), "6.1.0.Final");
    assertEquals(List.of(new File(as6, "client/jbossall-client.jar")), remote(project, as6, "6.1.0.Final").getLibraries());
  }

  @Test
  void deploymentProviderTakesJarsAndSarHarFiles() {
    JBossDeploymentProvider provider = (JBossDeploymentProvider)JBossIntegration.getInstance().getDeploymentProvider(false);
    // Staging comes first and Native second.
    assertEquals(List.of("Staging", "Native"), List.of(provider.getAvailableMethods()[0].getName(), provider.getAvailableMethods()[1].getName()));
    assertTrue(provider.getSupportedArtifactTypes().contains(JarArtifactType.getInstance()));
    assertTrue(provider.isDeployOrderMatter() && provider.isNeedUndeployOnDisconnect());
    ExternalFileDeploymentProvider files = provider.getExternalFileDeploymentProvider();
    List<Boolean> accepted = new ArrayList<>();
    // war, sar and har files are deployable, and a txt file is not.
    for (String name : new String[]{"shop.war", "mail.sar", "orm.har", "notes.txt"}) accepted.add(files.getDeployableFileFilter().accept(new File(name)));
    assertEquals(List.of(true, true, true, false), accepted);
  }

  /** The URIs the server's schemas and DTDs are known by. */
  @Test
  void resourceUris() throws Exception {
    List<String> uris = new ArrayList<>();
    // Version 1.2 maps to a URN, while 1.10 and the DTD map to http locations.
    for (String name : new String[]{"jboss-deployment-structure-1_2.xsd", "jboss-deployment-structure-1_10.xsd", "jboss-web_5_0.dtd"}) {
      uris.add(new JBossResources().getResourceUri(new FileWrapper(new File(name))));
    }
    assertEquals(List.of("urn:jboss:deployment-structure:1.2", "http://www.jboss.org/j2ee/dtd/jboss-deployment-structure-1_10.xsd",
                         "http://www.jboss.org/j2ee/dtd/jboss-web_5_0.dtd"), uris);
  }

  /**
   * Polls every 100 ms and fails with "timed out" once 30 seconds have passed without the
   * condition holding.
   */
  private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
    }
  }

  /**
   * Depth-first collection of text fields in component order; the index-based edits in the
   * settings test rely on that order.
   */
  private static void collect(java.awt.Component component, List<javax.swing.JTextField> fields) {
    if (component instanceof javax.swing.JTextField) fields.add((javax.swing.JTextField)component);
    if (component instanceof java.awt.Container) for (java.awt.Component child : ((java.awt.Container)component).getComponents()) collect(child, fields);
  }
}
