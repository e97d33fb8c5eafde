/*
 * Drives the Cloud Foundry integration through its UI and run machinery, and checks the results
 * against a CFApiPeer whose hosts, users, services and app records the tests read. Each test gets
 * its own temporary system folder and a new peer, set up before the test and closed after it.
 * Static helpers build an account, a run configuration holding a server for it, and a deployment
 * backed by a small jar artifact; collect and button find Swing components by walking the
 * component tree. The tests cover the configuration type and URLs, the account page, user
 * registration, a debug run, and the deployment settings page with reload and persistence.
 */
package com.intellij.javaee.cloudfoundry;

import com.google.gson.JsonObject;
import com.intellij.debugger.DebuggerManagerEx;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping;
import com.intellij.javaee.cloudfoundry.agent.CFApiPeer;
import com.intellij.javaee.cloudfoundry.agent.CFInstance;
import com.intellij.javaee.cloudfoundry.agent.CFInstanceData;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.cloud.server.EmptyServerEditor;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.facet.FacetManager;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import com.intellij.packaging.impl.artifacts.PlainArtifactType;
import com.intellij.spring.facet.SpringFacetType;
import org.jdom.Element;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.*;
import java.awt.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static com.intellij.javaee.cloudfoundry.agent.CFApiPeer.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

class CFIntegrationTest {
  @TempDir
  File dir;
  private CFApiPeer peer;

  @BeforeEach
  void ownSystemFolderAndCloud() throws Exception {
    // idea.system.path points into the per-test temporary folder, and restore clears it again.
    System.setProperty("idea.system.path", new File(dir, "system").getPath());
    peer = new CFApiPeer("joe@acme.com", "pw");
    peer.proxy();
  }

  @AfterEach
  void restore() {
    // Teardown runs in reverse order of setup: the peer is closed first, then the property is
    // cleared.
    peer.close();
    System.clearProperty("idea.system.path");
  }

  /**
   * Builds a settings object from the configuration type's first factory and gives it a server
   * created from the account data. It then registers the configuration with RunManager so that
   * running can find it.
   */
  static RunnerAndConfigurationSettings configuration(Project project, CFPersistentData data) {
    CFConfiguration type = ConfigurationTypeUtil.findConfigurationType(CFConfiguration.class);
    RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("CF", type.getConfigurationFactories()[0]);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    configuration.setApplicationServer(((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(CFIntegration.getInstance(), data));
    RunManager.getInstance(project).addConfiguration(settings, false);
    return settings;
  }

  /**
   * Uses the same credentials the peer was created with, so connections succeed unless a test
   * changes a field.
   */
  static CFPersistentData account(CFInstance instance, String prefix, int port) {
    CFPersistentData data = new CFPersistentData();
    data.CLOUD_INSTANCE_ID = instance.getId();
    data.CUSTOM_DOMAIN_PREFIX = prefix;
    data.PORT = port;
    data.USERNAME = "joe@acme.com";
    data.PASSWORD = "pw";
    return data;
  }

  /**
   * Adds a WAR or plain artifact named after the deployment and writes a jar holding one
   * index.html to its output path. It then returns the model the configuration creates for that
   * artifact.
   */
  static CFDeploymentModel deployment(Project project, JavaeeRunConfiguration configuration, String name, boolean war) throws Exception {
    Artifact artifact = ArtifactManager.getInstance(project).addArtifact(name, war ? WarArtifactType.getInstance() : PlainArtifactType.getInstance(), null);
    File file = new File(artifact.getOutputFilePath());
    // The parent folder is created first, since FileOutputStream does not create folders.
    file.getParentFile().mkdirs();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
      out.putNextEntry(new JarEntry("index.html"));
      out.write(name.getBytes());
    }
    return (CFDeploymentModel)configuration.getDeploymentSettings().getOrCreateModel(artifact);
  }

  /** A remote-only type; names, the instances' URLs, deployment types and what the configuration keeps. */
  @Test
  void configurationUrlsTypesAndWhatIsKept() throws Exception {
    HostProject project = new HostProject("cf", dir.getPath());
    // There is exactly one factory, which configuration() relies on when it takes index 0.
    assertEquals(1, ConfigurationTypeUtil.findConfigurationType(CFConfiguration.class).getConfigurationFactories().length);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)configuration(project, account(CFInstance.LOCAL, "acme", 8181)).getConfiguration();
    CFServerModel model = (CFServerModel)configuration.getServerModel();
    assertInstanceOf(EmptyServerEditor.class, model.getEditor());
    assertEquals("Cloud Foundry", CFIntegration.getInstance().getName());
    assertEquals(List.of(WarArtifactType.getInstance(), PlainArtifactType.getInstance()),
                 List.copyOf(CFIntegration.getInstance().getDeploymentProvider(false).getSupportedArtifactTypes()));

    CFDeploymentModel shop = deployment(project, configuration, "shop", true);
    // The URL is built from the deployment name, the account's prefix, the local instance's domain
    // and port 8181, followed by the file path.
    assertEquals("http://shop.acme.vcap.me:8181/index.html",
                 ((ApplicationServerUrlMapping)CFIntegration.getInstance().getDeployedFileUrlProvider()).createUrl(shop, "index.html"));
    // CFInstanceData is implemented as a lambda, so it has one abstract method; these two return
    // "box" and an empty string.
    CFInstanceData box = () -> "box";
    CFInstanceData none = () -> "";
    // Global ignores both port and data. Micro online puts the data value into the API host, micro
    // offline puts it into the app URL, and local uses the given port.
    assertEquals("https://api.cloudfoundry.com", CFInstance.GLOBAL.getApiUrl(80, none));
    assertEquals("http://api.box.cloudfoundry.me", CFInstance.MICRO_ONLINE.getApiUrl(80, box));
    assertEquals("http://shop.box", CFInstance.MICRO_OFFLINE.getAppUrl(null, "shop", box));
    assertEquals("http://api.vcap.me:9000", CFInstance.LOCAL.getApiUrl(9000, none));

    // A WAR artifact defaults to JAVA_WEB.
    assertEquals(CFDeploymentType.JAVA_WEB, shop.getType());
    FacetManager.getInstance(ModuleManager.getInstance(project).newModule(new File(dir, "web.iml").getPath(), JavaModuleType.MODULE_TYPE_ID))
      .addFacet(SpringFacetType.getInstance(), "Spring", null);
    // The same shop model now reports SPRING_WEB, so the type is worked out again on each call.
    assertEquals(CFDeploymentType.SPRING_WEB, shop.getType(), "a module of the artifact has a Spring facet");
    CFDeploymentModel tool = deployment(project, configuration, "tool", false);
    assertEquals(CFDeploymentType.STANDALONE, tool.getType());
    tool.setDebug(true);
    // The debug request is kept but hidden by the type: a standalone deployment reads back false,
    // and switching to GRAILS makes it true.
    assertFalse(tool.isDebug(), "a standalone application is not debugged");
    tool.setType(CFDeploymentType.GRAILS);
    assertTrue(tool.isDebug());

    // A writeExternal/readExternal round trip into a new model keeps both the type and the debug
    // flag.
    Element element = new Element("deployment");
    tool.writeExternal(element);
    CFDeploymentModel read = new CFDeploymentModel(configuration, tool.getDeploymentSource());
    read.readExternal(element);
    assertEquals(CFDeploymentType.GRAILS, read.getType());
    assertTrue(read.isDebug());
  }

  /** The account page: the instance decides port and registration, micro instances need a domain; the connection is tested through the agent. */
  @Test
  void accountPageChoosesTheInstanceAndTestsTheConnection() throws Exception {
    CFPersistentDataEditor editor = (CFPersistentDataEditor)new CFServerHelper().createConfigurable();
    // Components are found by type and position, so the page's field order matters: index 4 is the
    // port, and index 1 is later set to a value that makes the connection fail.
    List<JTextField> fields = collect(editor.getComponent(), JTextField.class);
    JComboBox<?> instances = collect(editor.getComponent(), JComboBox.class).get(0);
    JButton register = button(editor.getComponent(), "Register new user");
    JTextField port = fields.get(4);
    // With micro online and an empty prefix, the missing client libraries are reported first; the
    // missing domain is reported only after the download, so errors appear one at a time.
    editor.resetFrom(account(CFInstance.MICRO_ONLINE, "", 80));
    assertEquals("Client libraries are not downloaded", editor.getErrorLabel().getText());
    editor.getDownloadButton().doClick();
    assertTrue(CFClientLibraryManager.getInstance().isDownloaded());
    assertEquals("Domain name required", editor.getErrorLabel().getText());
    // Registration is enabled for micro online and disabled for global. The port field is hidden
    // for micro online and shown for local.
    assertTrue(register.isEnabled());
    assertFalse(port.isVisible());
    instances.setSelectedItem(CFInstance.GLOBAL);
    assertFalse(register.isEnabled());
    instances.setSelectedItem(CFInstance.LOCAL);
    assertTrue(port.isVisible());

    List<String> shown = new ArrayList<>();
    // Messages is redirected to record each message and answer 0, and is restored in finally even
    // if a click throws.
    TestDialog before = Messages.setTestDialog(message -> {
      shown.add(message);
      return 0;
    });
    try {
      // Three connection tests in order: valid settings, a failing credential, and a port that is
      // not a number. The bad port yields its own message.
      port.setText("8181");
      editor.getTestConnectionButton().doClick();
      fields.get(1).setText("wrong");
      editor.getTestConnectionButton().doClick();
      port.setText("eighty");
      editor.getTestConnectionButton().doClick();
    }
    finally {
      Messages.setTestDialog(before);
    }
    assertEquals("Connection successful", shown.get(0));
    assertTrue(shown.get(1).startsWith("Cannot connect"), shown.get(1));
    assertEquals("Invalid port number", shown.get(2));
    // The peer saw the API host on port 8181, so the test reached the address built from the local
    // instance.
    assertTrue(peer.hosts.contains("api.vcap.me:8181"));
    CFPersistentData data = new CFPersistentData();
    // Applying to new data after the edits keeps the chosen LOCAL instance and the empty prefix.
    editor.applyTo(data);
    assertEquals(CFInstance.LOCAL, data.getCloudInstance());
    assertEquals("", data.CUSTOM_DOMAIN_PREFIX);
  }

  /** Register new user: the dialog's credentials (a confirmation that differs keeps it open) become a user of the cloud, through the agent. */
  @Test
  void registerCreatesANewUserThroughTheAgent() throws Exception {
    CFPersistentDataEditor editor = (CFPersistentDataEditor)new CFServerHelper().createConfigurable();
    editor.resetFrom(account(CFInstance.LOCAL, "", 8181));
    editor.getDownloadButton().doClick();
    List<String> errors = new ArrayList<>();
    List<String> shown = new ArrayList<>();
    // The test shower drives the registration dialog. A confirmation that differs must leave an
    // error and keep the dialog open, and the matching confirmation then lets OK through.
    DialogWrapper.setTestShower(dialog -> {
      List<JTextField> credentials = collect(dialog.getContentPanel(), JTextField.class);
      credentials.get(0).setText("ann@acme.com");
      credentials.get(1).setText("secret");
      credentials.get(2).setText("typo");
      dialog.pressOk();
      errors.add(dialog.getErrorText());
      credentials.get(2).setText("secret");
      dialog.pressOk();
    });
    TestDialog beforeMessages = Messages.setTestDialog(message -> {
      shown.add(message);
      return 0;
    });
    try {
      button(editor.getComponent(), "Register new user").doClick();
    }
    finally {
      // Both hooks are reset in finally, so later code sees real dialogs again.
      DialogWrapper.setTestShower(null);
      Messages.setTestDialog(beforeMessages);
    }
    assertEquals(List.of("Password and confirmation do not match"), errors);
    assertEquals(List.of("Registration successful"), shown);
    // The peer stored the new user with the dialog's password, and the page's first text field now
    // holds that user.
    assertEquals("secret", peer.users.get("ann@acme.com"));
    assertEquals("ann@acme.com", collect(editor.getComponent(), JTextField.class).get(0).getText(), "the page shows the new user");
  }

  /** A remote run deploys through the agent; a debug deployment gets a debugger attached at the address the cloud gives. */
  @Test
  void remoteRunDeploysAndAttachesTheDebugger() throws Exception {
    HostProject project = new HostProject("cf", dir.getPath());
    // Libraries are downloaded before the run; the account page test shows they are otherwise
    // reported as missing.
    CFClientLibraryManager.getInstance().download(project, null);
    RunnerAndConfigurationSettings settings = configuration(project, account(CFInstance.LOCAL, "", 8181));
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    CFDeploymentModel shop = deployment(project, configuration, "shop", true);
    shop.setDebug(true);

    ProgramRunnerUtil.executeConfiguration(project, settings, DefaultRunExecutor.getRunExecutorInstance());
    // The first content descriptor's handler is the server process; it is destroyed in finally.
    ProcessHandler handler = ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().get(0).getProcessHandler();
    try {
      J2EEServerInstance instance = ((J2EEProcess)handler).getServerInstance();
      // The deploy waits until the peer has been contacted and the server instance reports it is
      // connected.
      waitUntil(() -> !peer.hosts.isEmpty() && instance.isConnected());
      configuration.getDeploymentProvider().doDeploy(project, instance, shop);
      waitUntil(() -> DeploymentManagerEx.getInstanceEx(project).getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
      // The debug deployment is recorded with debug "suspend", and the WAR deployment with
      // framework "java_web/1.0".
      assertEquals("suspend", peer.app("shop", "debug").getAsString());
      assertEquals("java_web/1.0", peer.app("shop", "framework").getAsString());
      waitUntil(() -> !DebuggerManagerEx.getInstanceEx(project).getSessions().isEmpty());
      DebuggerSession session = DebuggerManagerEx.getInstanceEx(project).getSessions().get(0);
      // The debugger attaches to localhost at the peer's DEBUG_PORT, and its process handler is a
      // ProcessWrapper. A content named after the configuration and the deployment is also
      // present.
      assertEquals("localhost", session.getRemoteConnection().getHostName());
      assertEquals(String.valueOf(CFApiPeer.DEBUG_PORT), session.getRemoteConnection().getAddress());
      assertInstanceOf(ProcessWrapper.class, session.getProcess().getExecutionResult().getProcessHandler());
      assertTrue(ExecutionManager.getInstance(project).getContentManager().getAllDescriptors().stream()
                   .anyMatch(d -> "CF :: shop".equals(d.getDisplayName())));
    }
    finally {
      handler.destroyProcess();
    }
  }

  /** The deployment's settings page: services kinds from Edit services, range and services from Reload; type, debug, memory, instances, bound services applied. */
  @Test
  void deploymentSettingsReloadFromTheCloudAndApply() throws Exception {
    HostProject project = new HostProject("cf", dir.getPath());
    CFClientLibraryManager.getInstance().download(project, null);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)configuration(project, account(CFInstance.LOCAL, "", 8181)).getConfiguration();
    CFServerModel model = (CFServerModel)configuration.getServerModel();
    CFDeploymentModel shop = deployment(project, configuration, "shop", true);
    JsonObject orders = new JsonObject();
    orders.addProperty("name", "orders");
    orders.addProperty("vendor", "mysql");
    // The peer holds one service, orders from vendor mysql, before the editor opens.
    peer.services.put("orders", orders);

    CFDeploymentSettingsEditor editor = (CFDeploymentSettingsEditor)CFIntegration.getInstance().createAdditionalDeploymentSettingsEditor(configuration, shop.getDeploymentSource());
    JComponent component = editor.getComponent();
    // Edit services fills only the kinds of service. The memory range stays null until Reload,
    // which also fills the account's services.
    button(component, "Edit services").doClick();
    assertEquals("mysql", model.getServicesDomain().getAvailableServiceConfigs()[0].getVendor());
    assertNull(model.getAppSettingsRange());
    button(component, "Reload").doClick();
    // Reload brings the memory range 64, 128, 256 and 512 MB from the cloud.
    assertArrayEquals(new int[]{64, 128, 256, 512}, model.getAppSettingsRange().getMemoryChoices());
    assertEquals("orders", model.getAppServicesDomain().getAvailableServices()[0].getName());

    editor.resetFrom(shop);
    // The first combo box is the deployment type and the second the memory. The first check box is
    // debug and the first text field holds the instance count.
    List<JComboBox> combos = collect(component, JComboBox.class);
    JCheckBox debug = collect(component, JCheckBox.class).get(0);
    combos.get(0).setSelectedItem(CFDeploymentType.STANDALONE);
    // The debug box's visibility follows hasDebugSupport of the chosen type.
    assertFalse(debug.isVisible(), "a standalone application cannot be debugged");
    combos.get(0).setSelectedItem(CFDeploymentType.SPRING_WEB);
    assertTrue(debug.isVisible());
    debug.setSelected(true);
    // 128 is one of the reloaded choices, so the memory combo box selects it.
    combos.get(1).setSelectedItem(128);
    JTextField instances = collect(component, JTextField.class).get(0);
    instances.setText("x");
    // A value that is not a number makes apply fail with the instances message.
    assertEquals("Invalid number of instances", assertThrows(ConfigurationException.class, () -> editor.applyTo(shop)).getMessage());
    instances.setText("2");
    JTable services = collect(component, JTable.class).get(0);
    // The name is in column 1 because the bindable table puts Bound first; setting column 0 binds
    // orders.
    assertEquals("orders", services.getValueAt(0, 1));
    services.setValueAt(true, 0, 0);
    editor.applyTo(shop);
    assertEquals(CFDeploymentType.SPRING_WEB, shop.getType());
    assertTrue(shop.isDebug());
    assertEquals(128, shop.getAppSettings().getMemory());
    assertEquals(2, shop.getAppSettings().getInstances());
    assertEquals(List.of("orders"), shop.getAppServices().getServiceNames());

    Element element = new Element("deployment");
    // Round trips both the deployment model and the server model. The server model keeps the
    // range, the account's services and the kinds of service.
    shop.writeExternal(element);
    CFDeploymentModel read = new CFDeploymentModel(configuration, shop.getDeploymentSource());
    read.readExternal(element);
    assertEquals(128, read.getAppSettings().getMemory());
    assertEquals(List.of("orders"), read.getAppServices().getServiceNames());
    Element server = new Element("server");
    model.writeExternal(server);
    CFServerModel readModel = new CFServerModel();
    readModel.readExternal(server);
    assertArrayEquals(new int[]{64, 128, 256, 512}, readModel.getAppSettingsRange().getMemoryChoices());
    assertEquals("orders", readModel.getAppServicesDomain().getAvailableServices()[0].getName());
    assertEquals("mysql", readModel.getServicesDomain().getAvailableServiceConfigs()[0].getVendor());
    editor.dispose();
  }

  private static JButton button(Component root, String text) {
    // Takes the first button whose text matches exactly, and throws NoSuchElementException if
    // there is none.
    return collect(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
  }

  /**
   * Walks depth-first with the parent before its children, so list indexes follow the order of
   * components in the tree.
   */
  private static <T> List<T> collect(Component component, Class<T> type) {
    List<T> result = new ArrayList<>();
    if (type.isInstance(component)) result.add(type.cast(component));
    if (component instanceof Container) for (Component child : ((Container)component).getComponents()) result.addAll(collect(child, type));
    return result;
  }
}
