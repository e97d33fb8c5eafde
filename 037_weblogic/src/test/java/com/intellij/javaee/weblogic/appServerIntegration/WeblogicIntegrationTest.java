/*
 * Drives the WebLogic integration through its server configuration page and its deployment
 * settings page. The first test builds a BEA home with two releases and checks version detection
 * and the rejection of a non-home folder. It then picks a release through the editor's combo,
 * round-trips the persistent data through XML, and creates a server whose library is that
 * release's weblogic.jar. The second test builds local and remote run configurations on one home
 * and checks which deployment methods each editor offers and what applying the local editor writes
 * into the deployment model. Both tests find Swing controls by walking the editor's component tree
 * with find.
 */
package com.intellij.javaee.weblogic.appServerIntegration;

import com.intellij.idea.HostProject;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.deployment.ArtifactDeploymentSource;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.applicationServer.WeblogicApplicationServerPersistentDataEditor;
import com.intellij.javaee.weblogic.applicationServer.WeblogicPersistentData;
import com.intellij.javaee.weblogic.runDebug.deployment.WLDeploymentModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WeblogicDeploymentProvider;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.packaging.artifacts.ArtifactManager;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import static org.junit.jupiter.api.Assertions.*;

/** The WebLogic integration: a configured server is a BEA home with a chosen release; deployments get WebLogic's settings. */
class WeblogicIntegrationTest {
  @Test
  void serverPageChoosesAReleaseWhoseLibrariesTheServerHas(@TempDir File dir) throws Exception {
    File home = WeblogicTestHome.create(dir, "10.3.6.0", "12.1.3.0");
    // An empty jar is enough, because the server test only checks that this path becomes the
    // single library root.
    Files.write(new File(home, "wlserver_12.1.3.0/server/lib/weblogic.jar").toPath(), new byte[0]);
    WeblogicIntegration integration = WeblogicIntegration.getInstance();
    // Detected releases are joined with ", " in ascending order, which here is also the order they
    // were created in.
    assertEquals("10.3.6.0, 12.1.3.0", integration.getServerVersion(home.getPath()));
    // The folder passed is a release folder inside the home rather than the home itself, so it
    // must be rejected.
    Exception notBea = assertThrows(Exception.class, () -> integration.getServerVersion(new File(dir, "wlserver_10.3.6.0").getPath()));
    assertTrue(notBea.getMessage().contains("is not a BEA home"), notBea.getMessage());

    WeblogicPersistentData data = (WeblogicPersistentData)integration.createPersistentData();
    data.HOME = home.getPath();
    WeblogicApplicationServerPersistentDataEditor editor =
      (WeblogicApplicationServerPersistentDataEditor)integration.getApplicationServerHelper().createConfigurable();
    // The combo is fetched before resetFrom, so the test relies on resetFrom refilling this same
    // component instead of replacing it. find returns the first combo in depth-first order.
    JComboBox<?> releases = find(editor.getComponent(), JComboBox.class);
    // resetFrom reads data.HOME and lists that home's releases, two here.
    editor.resetFrom(data);
    assertEquals(2, releases.getItemCount());
    releases.setSelectedIndex(1);
    editor.applyTo(data);
    assertEquals("12.1.3.0", data.VERSION);
    // Resetting again shows that the editor selects the stored VERSION, not just the first item.
    editor.resetFrom(data);
    assertEquals("12.1.3.0", String.valueOf(releases.getSelectedItem()));

    Element stored = new Element("data");
    data.writeExternal(stored);
    // HOME is written under the option name BEA_HOME.
    assertTrue(new org.jdom.output.XMLOutputter().outputString(stored).contains("name=\"BEA_HOME\" value=\"" + home.getPath() + "\""));
    WeblogicPersistentData read = new WeblogicPersistentData();
    read.readExternal(stored);
    assertEquals(List.of(home.getPath(), "12.1.3.0"), List.of(read.HOME, read.VERSION));

    // The server is built from the data read back, so it shows that HOME and VERSION survive
    // persistence.
    ApplicationServer server = ((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(integration, read);
    assertEquals("WebLogic Server 12.1.3.0", server.getName());
    String[] roots = server.getLibrary().getUrls(OrderRootType.CLASSES);
    assertEquals(1, roots.length);
    // Library roots are jar URLs ending in "!/", and only the chosen release's jar is included.
    assertTrue(roots[0].endsWith("wlserver_12.1.3.0/server/lib/weblogic.jar!/"), roots[0]);
  }

  @Test
  void deploymentSettingsOfferTheMethodsOfTheRunKind(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("weblogic", dir.getPath());
    File home = WeblogicTestHome.create(dir, "10.3.6.0");
    // The boolean picks a local (true) or remote (false) run configuration; 7001 is the port.
    JavaeeRunConfiguration local = (JavaeeRunConfiguration)WeblogicTestHome.configuration(project, home, "10.3.6.0", true, 7001).getConfiguration();
    JavaeeRunConfiguration remote = (JavaeeRunConfiguration)WeblogicTestHome.configuration(project, home, "10.3.6.0", false, 7001).getConfiguration();
    ArtifactDeploymentSource source = new ArtifactDeploymentSource(ArtifactManager.getInstance(project).addArtifact("shop", WarArtifactType.getInstance(), null));
    // This model for the artifact is what the local editor's applyTo writes into below.
    WLDeploymentModel deployment = (WLDeploymentModel)local.getDeploymentSettings().getOrCreateModel(source.getArtifact());

    SettingsEditor<?> localEditor = WeblogicIntegration.getInstance().createAdditionalDeploymentSettingsEditor(local, source);
    JComboBox<?> methods = find(localEditor.getComponent(), JComboBox.class);
    assertEquals(2, methods.getItemCount());
    // Together with clearing the first check box, this sets the state that applyTo copies. The
    // assertions show the check box is CHECK_EJB_CMP_DATASOURCES.
    methods.setSelectedItem(WeblogicDeploymentProvider.AUTODEPLOY);
    find(localEditor.getComponent(), JCheckBox.class).setSelected(false);
    ((SettingsEditor<WLDeploymentModel>)localEditor).applyTo(deployment);
    assertSame(WeblogicDeploymentProvider.AUTODEPLOY, deployment.getDeploymentMethod());
    assertFalse(deployment.CHECK_EJB_CMP_DATASOURCES);

    SettingsEditor<?> remoteEditor = WeblogicIntegration.getInstance().createAdditionalDeploymentSettingsEditor(remote, source);
    // The remote editor lists one method, without Autodeploy.
    assertEquals(1, find(remoteEditor.getComponent(), JComboBox.class).getItemCount(), "no autodeploy to a remote server");
    // The remote provider accepts only the WAR artifact type.
    assertEquals(List.of(WarArtifactType.getInstance()), List.copyOf(remote.getDeploymentProvider().getSupportedArtifactTypes()), "archives only");
  }

  /**
   * Depth-first search that returns the component itself if it has the type, otherwise the first
   * match among its children in order, otherwise null. Non-containers are treated as having no
   * children.
   */
  static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    for (Component child : component instanceof Container ? ((Container)component).getComponents() : new Component[0]) {
      T found = find(child, type);
      if (found != null) return found;
    }
    return null;
  }
}
