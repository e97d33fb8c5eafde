/*
 * Finds the framework support provider registered in the part and checks its id, group and which
 * module types it accepts. It then commits a new server and reads the first item of the combo box
 * that the provider's configurable returns.
 */
package com.intellij.javaee.appServers.supportProvider;

import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportProvider;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.ModuleType;
import org.junit.jupiter.api.Test;

import javax.swing.JComboBox;
import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

/** The registered "app-server" framework support offers Java modules a choice among the configured servers. */
class AppServerSupportProviderTest {
  @Test
  void javaModulesChooseAmongConfiguredServers() {
    // Keeps the last registration of kind com.intellij.frameworkSupport; with none, provider stays
    // null and the next line throws.
    FrameworkSupportProvider provider = null;
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.frameworkSupport")) provider = (FrameworkSupportProvider)r.instance();
    }
    assertEquals("app-server", provider.getId());
    assertEquals("javaee", provider.getGroupId());
    assertTrue(provider.isEnabledForModuleType(new JavaModuleType()));
    // An anonymous module type with id WEB_MODULE is refused, so acceptance depends on the module
    // type.
    assertFalse(provider.isEnabledForModuleType(new ModuleType<Object>("WEB_MODULE") {
    }));

    ApplicationServersManager.ApplicationServersManagerModifiableModel model = ApplicationServersManager.getInstance().createModifiableModel();
    ApplicationServer server = model.createNewApplicationServer("GlassFish for support", new File[0], null);
    model.commit();
    // An empty anonymous FrameworkSupportModel is passed; the configurable's component is cast
    // directly to a JComboBox.
    JComboBox<?> servers = (JComboBox<?>)provider.createConfigurable(new FrameworkSupportModel() {
    }).getComponent();
    assertSame(server, servers.getItemAt(0), "the newest server comes first");
  }
}
