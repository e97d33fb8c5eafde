package com.intellij.javaee.appServers;

import com.intellij.ide.util.projectWizard.ProjectTemplateParameterFactory;
import com.intellij.ide.util.projectWizard.WizardInputField;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.roots.ModifiableRootModel;
import org.junit.jupiter.api.Test;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

/** J2: the registered project-template parameter IJ_APPLICATION_SERVER offers the configured servers and gives the chosen one's name. */
class ApplicationServerParameterFactoryTest {
  @Test
  void serverChooserGivesTheChosenServersName() {
    ProjectTemplateParameterFactory factory = null;
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.projectTemplateParameterFactory")) factory = (ProjectTemplateParameterFactory)r.instance();
    }
    assertEquals("IJ_APPLICATION_SERVER", factory.getParameterId());
    ApplicationServersManager.ApplicationServersManagerModifiableModel model = ApplicationServersManager.getInstance().createModifiableModel();
    model.createNewApplicationServer("Jetty for templates", new File[0], null);
    model.commit();

    WizardInputField<?> field = factory.createField(null);
    assertEquals("IJ_APPLICATION_SERVER", field.getId());
    JComboBox<?> servers = (JComboBox<?>)((JPanel)field.getComponent()).getComponent(0);
    assertEquals("Jetty for templates", field.getValue(), "the newest server is chosen first");
    servers.setSelectedItem(null);
    assertEquals("", field.getValue());

    assertNull(factory.detectParameterValue(HostProject.getDefault()), "no run configuration names a server");
    factory.applyResult("no such server", new ModifiableRootModel(null));
  }
}
