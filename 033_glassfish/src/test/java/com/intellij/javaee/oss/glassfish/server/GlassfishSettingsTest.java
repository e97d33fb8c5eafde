/*
 * Tests the GlassFish remote model through its Swing editor, its XML persistence and its
 * configuration checks. A second test covers the extra deployment editor for a custom context
 * root. collect gathers text fields and check boxes depth-first in tree order. The tests therefore
 * address fields by their index in that list, and the indices depend on each editor's layout.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.idea.HostProject;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.glassfish.GlassfishTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.ui.packaging.ExplodedWarArtifactType;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.packaging.artifacts.ArtifactManager;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import static org.junit.jupiter.api.Assertions.*;

class GlassfishSettingsTest {
  /** The remote editor edits the admin port (not a number: 4848), credentials, SSL and virtual server; the model keeps them as data and checks them. */
  @Test
  void remoteEditorModelDataAndChecks(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("glassfish", dir.getPath());
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)GlassfishTestHome.configuration(project, dir, "3.1.2", false).getConfiguration();
    GlassfishRemoteModel model = (GlassfishRemoteModel)configuration.getServerModel();
    SettingsEditor<?> editor = model.getEditor();
    List<Component> fields = new ArrayList<>();
    collect(editor.getComponent(), fields);
    GlassfishRemoteEditor remoteEditor = (GlassfishRemoteEditor)editor;
    // resetFrom fills the fields from the model, so field 0 shows the default admin port.
    remoteEditor.resetFrom(configuration);
    assertEquals("4848", ((JTextField)fields.get(0)).getText());
    ((JTextField)fields.get(0)).setText("admin");
    ((JTextField)fields.get(1)).setText("root");
    ((JTextField)fields.get(8)).setText("  ");
    ((JCheckBox)fields.get(7)).setSelected(true);
    remoteEditor.applyTo(configuration);
    assertEquals(4848, model.ADMIN_PORT);
    assertEquals("root", model.USERNAME);
    assertNull(model.VIRTUAL_SERVER);
    assertTrue(model.isSecured());
    // Version 3.1.2 counts as GlassFish 3 or later.
    assertTrue(model.isGlassfish3Plus());

    model.ADMIN_PORT = 5000;
    model.VIRTUAL_SERVER = "shop";
    Element element = new Element("server");
    // Writing to an element and reading it into a fresh model carries over the port, the user
    // name, the virtual server, SSL and the upload-with-GlassFish flag.
    model.writeExternal(element);
    GlassfishRemoteModel read = new GlassfishRemoteModel();
    read.readExternal(element);
    assertEquals(5000, read.ADMIN_PORT);
    assertEquals("root", read.USERNAME);
    assertEquals("shop", read.VIRTUAL_SERVER);
    assertTrue(read.isSecured() && read.isUploadWithGlassfish());

    // A non-local host with an exploded war deployment makes checkConfiguration fail while
    // GlassFish is set to do the uploading.
    configuration.getSettingsBean().HOST = "gf.example";
    configuration.getDeploymentSettings().getOrCreateModel(ArtifactManager.getInstance(project).addArtifact("shop", ExplodedWarArtifactType.getInstance(), null));
    assertEquals("GlassFish uploads only archives to a remote host: deploy archive artifacts or stage them instead",
                 assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
    // With GlassFish upload off and no staging folder set, the model refuses to deploy.
    model.setUploadWithGlassfish(false);
    assertFalse(model.isDeployAllowed(), "no staging folder");
    // A port of 0 is rejected by checkConfiguration with the positive-number message.
    model.ADMIN_PORT = 0;
    assertEquals("The admin port must be a positive number", assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
  }

  /** The deployment editor gives a deployment a custom context root; its field is enabled only while the box is checked. */
  @Test
  void deploymentEditorCustomContextRoot(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("glassfish", dir.getPath());
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)GlassfishTestHome.configuration(project, dir, "3.1.2", false).getConfiguration();
    DeploymentModel deployment = configuration.getDeploymentSettings().getOrCreateModel(ArtifactManager.getInstance(project).addArtifact("shop", ExplodedWarArtifactType.getInstance(), null));
    SettingsEditor<DeploymentModel> editor = GlassfishIntegration.getInstance().createAdditionalDeploymentSettingsEditor(configuration, deployment.getDeploymentSource());
    List<Component> fields = new ArrayList<>();
    collect(editor.getComponent(), fields);
    // In this editor, field 0 is the custom-root box and field 1 is the root itself.
    JCheckBox custom = (JCheckBox)fields.get(0);
    JTextField contextRoot = (JTextField)fields.get(1);
    editor.resetFrom(deployment);
    // A new deployment starts with the default root, so the field is disabled until the box is
    // clicked.
    assertFalse(contextRoot.isEnabled());
    custom.doClick();
    assertTrue(contextRoot.isEnabled());
    contextRoot.setText("/store");
    // applyTo stores both the non-default flag and the typed root on the deployment, which is the
    // GlassFish deployment model type.
    editor.applyTo(deployment);
    GlassfishDeploymentModel glassfishDeployment = (GlassfishDeploymentModel)deployment;
    assertFalse(glassfishDeployment.isDefaultContextRoot());
    assertEquals("/store", glassfishDeployment.getContextRoot());
  }

  static void collect(Component component, List<Component> fields) {
    // A matching component is added before its children, giving a pre-order list.
    if (component instanceof JTextField || component instanceof JCheckBox) fields.add(component);
    // A component that is not a Container contributes an empty child array, which ends the
    // recursion.
    for (Component child : component instanceof Container ? ((Container)component).getComponents() : new Component[0]) collect(child, fields);
  }
}
