/*
 * Drives the project template parameter factory found among the part's registrations. The first
 * test commits a new server, reads the chooser field's value before and after clearing the
 * selection, and applies results with an unknown name and with the server's name. The second test
 * applies a server created from JettyIntegration to a module in a fresh project that already has
 * an exploded EAR artifact. It then inspects the run configuration this creates and the value the
 * factory detects from it.
 */
package com.intellij.javaee.appServers;

import com.intellij.execution.RunManager;
import com.intellij.ide.util.projectWizard.ProjectTemplateParameterFactory;
import com.intellij.ide.util.projectWizard.WizardInputField;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.oss.jetty.server.JettyIntegration;
import com.intellij.javaee.oss.jetty.server.JettyPersistentData;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.javaee.ui.packaging.ExplodedEarArtifactType;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.artifacts.ArtifactManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered project-template parameter IJ_APPLICATION_SERVER offers the configured servers, gives the chosen one's name, adds its library to the module and a local run configuration on it that deploys the project's exploded Java EE artifact. */
class ApplicationServerParameterFactoryTest {
  /**
   * Scans every registration of the part and keeps the last one of kind
   * com.intellij.projectTemplateParameterFactory; with none it returns null, and the caller fails
   * on first use.
   */
  private static ProjectTemplateParameterFactory registeredFactory() {
    ProjectTemplateParameterFactory factory = null;
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.projectTemplateParameterFactory")) factory = (ProjectTemplateParameterFactory)r.instance();
    }
    return factory;
  }

  @Test
  void serverChooserGivesTheChosenServersName() {
    ProjectTemplateParameterFactory factory = registeredFactory();
    assertEquals("IJ_APPLICATION_SERVER", factory.getParameterId());
    // The server is committed before the field is created, so the chooser already lists it when it
    // is built.
    ApplicationServersManager.ApplicationServersManagerModifiableModel model = ApplicationServersManager.getInstance().createModifiableModel();
    ApplicationServer server = model.createNewApplicationServer("Jetty for templates", new File[0], null);
    model.commit();

    WizardInputField<?> field = factory.createField(null);
    assertEquals("IJ_APPLICATION_SERVER", field.getId());
    // The combo box is taken as the panel's first child; the cast fails if the field's component
    // is laid out differently.
    JComboBox<?> servers = (JComboBox<?>)((JPanel)field.getComponent()).getComponent(0);
    assertEquals("Jetty for templates", field.getValue(), "the newest server is chosen first");
    // Clearing the selection gives the empty string as the value, not null.
    servers.setSelectedItem(null);
    assertEquals("", field.getValue());

    assertNull(factory.detectParameterValue(HostProject.getDefault()), "no run configuration names a server");
    // A name that matches no server, on a root model with a null module: the call must complete
    // without throwing.
    factory.applyResult("no such server", new ModifiableRootModel(null));

    Module module = ModuleManager.getInstance(HostProject.getDefault()).newModule("/tmp/shop-web.iml", JavaModuleType.MODULE_TYPE_ID);
    factory.applyResult("Jetty for templates", new ModifiableRootModel(module));
    // The first order entry is cast to LibraryOrderEntry, so the added server library must be the
    // module's first entry.
    OrderEntry[] entries = ModuleRootManager.getInstance(module).getOrderEntries();
    assertSame(server.getLibrary(), ((LibraryOrderEntry)entries[0]).getLibrary(), "the chosen server's library is added to the module");
  }

  @Test
  void chosenServerGetsALocalRunConfigurationDeployingTheExplodedArtifact(@TempDir File dir) {
    ProjectTemplateParameterFactory factory = registeredFactory();
    // A fresh project in the temp directory keeps this test's run configurations and artifacts
    // apart from the default project used above.
    HostProject project = new HostProject("shop", dir.getPath());
    // The artifact exists before applyResult, so the new run configuration can list it as its
    // deployment.
    Artifact artifact = ArtifactManager.getInstance(project).addArtifact("shop:ear exploded", ExplodedEarArtifactType.getInstance(), null);
    // Created with JettyPersistentData for that integration; the manager chooses the server's
    // name, which the test then passes on.
    ApplicationServer server = ((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(JettyIntegration.getInstance(), new JettyPersistentData());
    Module module = ModuleManager.getInstance(project).newModule(dir + "/shop.iml", JavaModuleType.MODULE_TYPE_ID);

    factory.applyResult(server.getName(), new ModifiableRootModel(module));
    // The project's first configuration is taken, which relies on applyResult having added the
    // only one.
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)RunManager.getInstance(project).getAllConfigurations()[0];
    assertTrue(configuration.isLocal());
    assertSame(JettyIntegration.getInstance(), configuration.getIntegration());
    assertSame(server, configuration.getApplicationServer());
    assertEquals(List.of(artifact), configuration.getDeployedArtifacts());
    // Detection now finds the server's name through the run configuration just created.
    assertEquals(server.getName(), factory.detectParameterValue(project));
  }
}
