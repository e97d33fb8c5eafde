package com.intellij.javaee.appServers;

import com.intellij.ide.util.projectWizard.ProjectTemplateParameterFactory;
import com.intellij.ide.util.projectWizard.WizardInputField;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import org.junit.jupiter.api.Test;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

/** J2: the registered project-template parameter IJ_APPLICATION_SERVER offers the configured servers, gives the chosen one's name and adds its library to the module. */
class ApplicationServerParameterFactoryTest {
  @Test
  void serverChooserGivesTheChosenServersName() {
    ProjectTemplateParameterFactory factory = null;
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.projectTemplateParameterFactory")) factory = (ProjectTemplateParameterFactory)r.instance();
    }
    assertEquals("IJ_APPLICATION_SERVER", factory.getParameterId());
    ApplicationServersManager.ApplicationServersManagerModifiableModel model = ApplicationServersManager.getInstance().createModifiableModel();
    ApplicationServer server = model.createNewApplicationServer("Jetty for templates", new File[0], null);
    model.commit();

    WizardInputField<?> field = factory.createField(null);
    assertEquals("IJ_APPLICATION_SERVER", field.getId());
    JComboBox<?> servers = (JComboBox<?>)((JPanel)field.getComponent()).getComponent(0);
    assertEquals("Jetty for templates", field.getValue(), "the newest server is chosen first");
    servers.setSelectedItem(null);
    assertEquals("", field.getValue());

    assertNull(factory.detectParameterValue(HostProject.getDefault()), "no run configuration names a server");
    factory.applyResult("no such server", new ModifiableRootModel(null));

    Module module = ModuleManager.getInstance(HostProject.getDefault()).newModule("/tmp/shop-web.iml", JavaModuleType.MODULE_TYPE_ID);
    factory.applyResult("Jetty for templates", new ModifiableRootModel(module));
    OrderEntry[] entries = ModuleRootManager.getInstance(module).getOrderEntries();
    assertSame(server.getLibrary(), ((LibraryOrderEntry)entries[0]).getLibrary(), "the chosen server's library is added to the module");
  }
}
