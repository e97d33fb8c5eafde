/*
 * Tests the Jetty run configuration's server models through their editors and checks. A local
 * configuration's JMX port starts at 1099. It is parsed from the editor's text field, rejected
 * when not a number, and kept through a writeExternal/readExternal round trip along with the
 * active config files. A remote configuration allows deployment only once its staging folders are
 * filled in. The configuration check rejects two deployments sharing one context path, and a JMX
 * port that is not positive.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.idea.HostProject;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.packaging.artifacts.ArtifactManager;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered Jetty configuration type makes local and remote run configurations whose JMX port is edited, checked and kept as data. */
class JettyConfigurationTest {
  @Test
  void localConfigurationEditsAndKeepsItsJmxPortAndConfigFiles(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jetty", dir.getPath());
    // The final true asks for a local server model; the remote setup below passes false and gets a
    // JettyRemoteModel.
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)JettyTestHome
      .configuration(project, "Jetty", JettyTestHome.create(dir, "9.2.3"), "9.2.3", true).getConfiguration();
    JettyLocalModel model = (JettyLocalModel)configuration.getServerModel();
    assertEquals(1099, model.getServerPort());

    JettyLocalEditor editor = (JettyLocalEditor)model.getEditor();
    // Builds the editor's UI before resetFrom fills the port field from the configuration.
    editor.getComponent();
    editor.resetFrom(configuration);
    assertEquals("1099", editor.getPortField().getText());
    editor.getPortField().setText("jmx");
    // Non-numeric text makes applyTo throw instead of storing a value. The valid text set next is
    // stored in JNDI_PORT, the field that holds the JMX port.
    ConfigurationException error = assertThrows(ConfigurationException.class, () -> editor.applyTo(configuration));
    assertEquals("The JMX port is not a number", error.getMessage());
    editor.getPortField().setText("1200");
    editor.applyTo(configuration);
    assertEquals(1200, model.JNDI_PORT);

    // writeExternal nests the model's settings in a "data" child of the given element, and a fresh
    // model restores the port from it.
    Element element = new Element("server");
    model.writeExternal(element);
    assertNotNull(element.getChild("data"));
    JettyLocalModel read = new JettyLocalModel();
    read.readExternal(element);
    assertEquals(1200, read.JNDI_PORT);
    // The read model's active config files come out as the single path etc/jetty-jmx.xml.
    assertEquals(List.of("etc/jetty-jmx.xml"), List.copyOf(JettyConfigFile.getActivePaths(read.getConfigFiles())));

    JavaeeRunConfiguration remote = (JavaeeRunConfiguration)JettyTestHome
      .configuration(project, "Remote Jetty", dir, "9.2.3", false).getConfiguration();
    assertInstanceOf(JettyRemoteModel.class, remote.getServerModel());
    JettyRemoteModel remoteModel = (JettyRemoteModel)remote.getServerModel();
    assertFalse(remoteModel.isDeployAllowed(), "no staging folders yet");
    JettyRemoteEditor remoteEditor = (JettyRemoteEditor)remoteModel.getEditor();
    // Text fields are gathered depth-first in component order, and the test relies on the second
    // and third being the webapps and contexts staging folders.
    List<javax.swing.JTextField> fields = new java.util.ArrayList<>();
    collect(remoteEditor.getComponent(), fields);
    remoteEditor.resetFrom(remote);
    fields.get(1).setText(dir.getPath() + "/webapps");
    fields.get(2).setText(dir.getPath() + "/contexts");
    remoteEditor.applyTo(remote);
    // The contexts staging path is what was typed into the third field, and with both folders set,
    // deployment is allowed.
    assertEquals(dir.getPath() + "/contexts", remoteModel.getStagingPath("contexts"));
    assertTrue(remoteModel.isDeployAllowed());
  }

  @Test
  void checkRefusesAnUnsetJmxPortAndOneContextPathTwice(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jetty", dir.getPath());
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)JettyTestHome
      .configuration(project, "Jetty", JettyTestHome.create(dir, "9.2.3"), "9.2.3", true).getConfiguration();
    DeploymentSettings settings = configuration.getDeploymentSettings();
    JettyDeploymentModel shop = (JettyDeploymentModel)settings.getOrCreateModel(ArtifactManager.getInstance(project).addArtifact("shop", WarArtifactType.getInstance(), null));
    JettyDeploymentModel admin = (JettyDeploymentModel)settings.getOrCreateModel(ArtifactManager.getInstance(project).addArtifact("admin", WarArtifactType.getInstance(), null));
    // Two WAR deployments that keep their default context paths pass the check.
    configuration.checkConfiguration();

    shop.setContextRoot("/store");
    admin.setContextRoot("/store");
    RuntimeConfigurationException twice = assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration);
    assertEquals("Two deployments have the context path '/store'", twice.getMessage());

    // Clearing one context path removes the clash, so the zero port is the only problem left for
    // the check to report.
    admin.setContextRoot(null);
    ((JettyLocalModel)configuration.getServerModel()).JNDI_PORT = 0;
    assertEquals("The JMX port must be a positive number", assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
  }

  /**
   * Pre-order walk: a text field is added before its children, and a component that is not a
   * Container contributes no children.
   */
  private static void collect(java.awt.Component component, List<javax.swing.JTextField> fields) {
    if (component instanceof javax.swing.JTextField) fields.add((javax.swing.JTextField)component);
    for (java.awt.Component child : component instanceof java.awt.Container ? ((java.awt.Container)component).getComponents() : new java.awt.Component[0]) {
      collect(child, fields);
    }
  }
}
