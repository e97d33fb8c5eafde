/*
 * Drives WebSphere run configurations built on temporary homes through their models, profile
 * handlers and the local editor. Each test first sets the model's public fields that the home does
 * not supply, such as profile path, cell, node, credentials, server name or SOAP port. It then
 * checks what the handler reports, and calls checkConfiguration to see which setups it accepts and
 * which it refuses, and with what message.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.webSphere.WebSphereTestHomes;
import com.intellij.javaee.oss.server.JavaeeParameters;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.ui.packaging.ExplodedEarArtifactType;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;

import static org.junit.jupiter.api.Assertions.*;

class WebSphereRunConfigurationTest {
  /** The type makes local and remote configurations; the local page hides the profile, cell and node for a Liberty server. */
  @Test
  void typeMakesModelsAndEditorFollowsTheProfile(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("ws", dir.getPath());
    // Both homes live in the same directory without clashing: fullHome writes home and profile,
    // libertyHome writes wlp.
    JavaeeRunConfiguration full = WebSphereTestHomes.configuration(project, WebSphereTestHomes.fullHome(dir, false), true);
    JavaeeRunConfiguration liberty = WebSphereTestHomes.configuration(project, WebSphereTestHomes.libertyHome(dir, "<server/>"), true);
    assertInstanceOf(WebSphereLocalModel.class, full.getServerModel());
    // File home is the Full home built above; false gives the remote model.
    assertInstanceOf(WebSphereRemoteModel.class, WebSphereTestHomes.configuration(project, new File(dir, "home"), false).getServerModel());

    WebSphereLocalRunConfigurationEditor editor = (WebSphereLocalRunConfigurationEditor)((WebSphereLocalModel)full.getServerModel()).getEditor();
    editor.getComponent();
    editor.resetFrom(full);
    // Selecting another server changes only the editor's version and page; the configuration is
    // unchanged until applyTo.
    editor.serverSelected(liberty.getApplicationServer());
    assertTrue(editor.getVersion().isLibertyProfile());
    for (JComponent component : editor.getLibertyExcludedComponents()) assertFalse(component.isVisible());
    editor.applyTo(full);
    // With the Liberty server selected, applyTo writes the name of the home's only server,
    // defaultServer.
    assertEquals("defaultServer", ((WebSphereModel)full.getServerModel()).SERVER_NAME);
    editor.serverSelected(full.getApplicationServer());
    // Switching back brings the Full version read from WAS.product and shows the profile, cell and
    // node again.
    assertEquals("8.5.5.0", editor.getVersion().toString());
    for (JComponent component : editor.getLibertyExcludedComponents()) assertTrue(component.isVisible());
  }

  /** A local Full profile server's ports, log, start and stop come from its profile, changed files go into the installed application; a wrong node or a WAR is refused. */
  @Test
  void fullProfileHandlerReadsTheProfile(@TempDir File dir) throws Exception {
    // The home is built with security enabled, which is why credentials are set; they appear later
    // in the shutdown arguments.
    JavaeeRunConfiguration configuration = WebSphereTestHomes.configuration(new HostProject("ws", dir.getPath()), WebSphereTestHomes.fullHome(dir, true), true);
    WebSphereLocalModel model = (WebSphereLocalModel)configuration.getServerModel();
    model.PROFILE_PATH = new File(dir, "profile").getPath();
    model.CELL_NAME = "c1";
    model.NODE_NAME = "n1";
    model.USERNAME = "admin";
    model.PASSWORD = "secret";
    configuration.checkConfiguration();
    WebSphereProfileHandler handler = model.getProfileHandler();
    // 9081 is the WC_defaulthost endpoint and 8881 the SOAP_CONNECTOR_ADDRESS endpoint of server1
    // in serverindex.xml.
    assertEquals(List.of(9081, 8881, true), List.of(model.getLocalPort(), handler.getServerPort(), model.isDetectableServerPort()));
    assertNull(handler.getLogFilePath(), "no log before the first start");
    WebSphereTestHomes.write(new File(dir, "profile/logs/server1/SystemOut.log"), "");
    // Once profile/logs/server1/SystemOut.log exists, the handler reports it as the log.
    assertTrue(handler.getLogFilePath().endsWith("SystemOut.log"));
    // The script is startServer.sh or startServer.bat in the profile's bin directory, followed by
    // the server name.
    assertTrue(handler.createStartupExecutable().getDisplayString().matches(".*bin.startServer\\.(sh|bat) server1"));
    JavaeeParameters shutdown = new JavaeeParameters();
    handler.getShutdownParameters(shutdown, false);
    // subList(1, 6) skips the first element and checks the server name, then the user name and
    // password.
    assertEquals(List.of("server1", "-username", "admin", "-password", "secret"), List.of(shutdown.get()).subList(1, 6));

    configuration.getDeploymentSettings().getOrCreateModel(
      com.intellij.packaging.artifacts.ArtifactManager.getInstance(configuration.getProject()).addArtifact("app", ExplodedEarArtifactType.getInstance(), null));
    new File(dir, "profile/installedApps/c1/app.ear").mkdirs();
    // The changed file lies under the artifact's output, so its relative path META-INF/x.txt is
    // mirrored into the installed app.ear; elsewhere.txt lies outside that output.
    File changed = new File(dir, "out/artifacts/app/META-INF/x.txt");
    WebSphereTestHomes.write(changed, "changed");
    model.updateChangedFiles(java.util.Set.of(changed.getPath(), new File(dir, "elsewhere.txt").getPath()));
    assertEquals(List.of("x.txt"), List.of(new File(dir, "profile/installedApps/c1/app.ear/META-INF").list()), "copied into the installed application");
    configuration.getDeploymentSettings().getOrCreateModel(
      com.intellij.packaging.artifacts.ArtifactManager.getInstance(configuration.getProject()).addArtifact("shop", WarArtifactType.getInstance(), null));
    // Adding a WAR artifact to the deployments makes the check fail with the message below.
    assertEquals("WebSphere Full profile doesn't support deployment of WARs",
                 assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
    // serverindex.xml exists only under node n1, so n2 cannot be found.
    model.NODE_NAME = "n2";
    assertEquals("Node n2 not found in cell c1", assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
  }

  /** A Liberty server starts with "server run NAME", stops with "server stop NAME", listens at its httpEndpoint and needs the local connector. */
  @Test
  void libertyHandlerUsesTheServerScriptAndConfig(@TempDir File dir) throws Exception {
    // The httpPort of the httpEndpoint, 9444, becomes both the local port and the admin port.
    File home = WebSphereTestHomes.libertyHome(dir, "<server><featureManager><feature>servlet-3.0</feature></featureManager><httpEndpoint id=\"h\" httpPort=\"9444\"/></server>");
    JavaeeRunConfiguration configuration = WebSphereTestHomes.configuration(new HostProject("ws", dir.getPath()), home, true);
    WebSphereLocalModel model = (WebSphereLocalModel)configuration.getServerModel();
    model.SERVER_NAME = "defaultServer";
    WebSphereProfileHandler handler = model.getProfileHandler();
    // Liberty passes debug options in JVM_ARGS, where the Full profile start uses DEBUG.
    assertEquals(List.of(9444, 9444, false, "JVM_ARGS"), List.of(model.getLocalPort(), handler.getServerPort(), model.isDetectableServerPort(), handler.getDebugEnvVarName()));
    assertTrue(handler.createStartupExecutable().getDisplayString().matches(".*bin.server(\\.bat)? run defaultServer"));
    JavaeeParameters shutdown = new JavaeeParameters();
    handler.getShutdownParameters(shutdown, false);
    // After the script come the stop command and the server name.
    assertEquals(List.of("stop", "defaultServer"), List.of(shutdown.get()).subList(1, 3));
    assertTrue(handler.getLogFilePath().endsWith("defaultServer" + File.separator + "logs" + File.separator + "messages.log"));
    assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration, "no localConnector-1.0 feature");
    // The config is rewritten with the connector and without any httpEndpoint; write changes the
    // timestamp so the new file is the one read.
    WebSphereTestHomes.write(new File(home, "usr/servers/defaultServer/server.xml"), "<server><featureManager><feature>localConnector-1.0</feature></featureManager></server>");
    configuration.checkConfiguration();
    assertEquals(9080, model.getLocalPort(), "the default port where the config names none");
  }

  /** A remote Full server is reached at the SOAP port of the configuration; an exploded EAR and a remote Liberty are refused. */
  @Test
  void remoteFullServerUsesTheConfiguration(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("ws", dir.getPath());
    JavaeeRunConfiguration remote = WebSphereTestHomes.configuration(project, WebSphereTestHomes.fullHome(dir, false), false);
    WebSphereRemoteModel model = (WebSphereRemoteModel)remote.getServerModel();
    // The SOAP port becomes the admin port; the local port falls back to 9080, and a remote server
    // has no log file.
    model.SOAP_PORT = 8879;
    assertEquals(List.of(8879, 9080, false), List.of(model.getProfileHandler().getServerPort(), model.getLocalPort(), model.getProfileHandler().getLogFilePath() != null));
    remote.checkConfiguration();
    remote.getDeploymentSettings().getOrCreateModel(
      com.intellij.packaging.artifacts.ArtifactManager.getInstance(project).addArtifact("app", ExplodedEarArtifactType.getInstance(), null));
    // An exploded EAR is refused for a remote server.
    assertThrows(RuntimeConfigurationException.class, remote::checkConfiguration);
    JavaeeRunConfiguration liberty = WebSphereTestHomes.configuration(project, WebSphereTestHomes.libertyHome(dir, "<server/>"), false);
    // This message comes from WebSphereRemoteModel.createLibertyHandler, which always throws.
    assertEquals("A remote Liberty server is not supported", assertThrows(RuntimeConfigurationException.class, liberty::checkConfiguration).getMessage());
  }

  /** A remote Full server refuses a WAR as the local one does. */
  @Test
  void remoteFullServerRefusesWars(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("ws", dir.getPath());
    JavaeeRunConfiguration remote = WebSphereTestHomes.configuration(project, WebSphereTestHomes.fullHome(dir, false), false);
    remote.getDeploymentSettings().getOrCreateModel(
      com.intellij.packaging.artifacts.ArtifactManager.getInstance(project).addArtifact("shop", WarArtifactType.getInstance(), null));
    // The refusal message is the same one the local Full server gives.
    assertEquals("WebSphere Full profile doesn't support deployment of WARs",
                 assertThrows(RuntimeConfigurationException.class, remote::checkConfiguration).getMessage());
  }
}
