/*
 * Checks the JavaScript settings page as the 042_lang descriptor registers it, instantiated for a
 * project in a temporary directory, by driving reset, isModified and apply through its panel. An
 * apply whose Flow executable path names a missing file must throw, and a later apply with the
 * executable from FlowJSTest.writeFlow must start a Flow server. The service is disposed in
 * finally so its process does not outlive the test.
 */
package com.intellij.lang.javascript.settings;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.dialects.JSLanguageLevel;
import com.intellij.lang.javascript.flow.FlowJSServerService;
import com.intellij.lang.javascript.flow.FlowJSSettings;
import com.intellij.lang.javascript.flow.FlowJSSettingsManager;
import com.intellij.lang.javascript.flow.FlowJSTest;
import com.intellij.openapi.options.ConfigurationException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The JavaScript settings page as the descriptor registers it, with a stand-in flow executable.
 */
class JSRootConfigurableTest {
  @TempDir Path dir;

  @Test
  void pageStoresLevelAndFlagsAndStartsFlowForTheFlowLevel() throws Exception {
    Path flow = FlowJSTest.writeFlow(dir);
    HostProject project = new HostProject("js", dir.toString());
    // The first projectConfigurable registration of the part is used, and its id attribute must
    // equal JSRootConfigurable.ID.
    Registration entry = PluginDescriptors.part("042_lang").stream().filter(r -> r.kind.equals("com.intellij.projectConfigurable")).findFirst().orElseThrow();
    assertEquals(JSRootConfigurable.ID, entry.attribute("id"));
    JSRootConfigurable page = (JSRootConfigurable)entry.instance(project);
    assertNotNull(page.createComponent());
    page.reset();
    // The panel sits in a private field and is read by reflection, once createComponent has run
    // and reset has loaded the stored settings.
    JSRootConfigurationPanel panel = (JSRootConfigurationPanel)getField(page, "myMainPanel");
    assertEquals(JSLanguageLevel.DEFAULT, panel.getLanguageLevel());
    assertFalse(panel.getFlowPanel().getPanel().isVisible());
    assertFalse(page.isModified());

    panel.myJSLanguageVersion.setSelectedItem(JSLanguageLevel.FLOW);
    assertTrue(panel.getFlowPanel().getPanel().isVisible());
    panel.setPreferStrict(true);
    assertTrue(page.isModified());

    // an enabled Flow service needs a flow executable that runs
    panel.getFlowPanel().setFlowSettings(new FlowJSSettings.Builder().setEnabled(true).setFlowExecutablePath(dir.resolve("none").toString()).build());
    // Although apply throws, the assertions below require the FLOW level and the strict flag to be
    // stored already while Flow stays disabled.
    assertThrows(ConfigurationException.class, page::apply);
    JSRootConfiguration configuration = JSRootConfiguration.getInstance(project);
    assertEquals(JSLanguageLevel.FLOW, configuration.getStoredLanguageLevel());
    assertTrue(configuration.getPreferStrict());
    assertFalse(FlowJSSettingsManager.getInstance(project).getFlowSettings().isEnabled());

    panel.getFlowPanel().setFlowSettings(new FlowJSSettings.Builder().setEnabled(true).setFlowExecutablePath(flow.toString()).build());
    page.apply();
    FlowJSServerService service = FlowJSServerService.getService(project);
    try {
      assertEquals(flow.toString(), FlowJSSettingsManager.getInstance(project).getFlowSettings().getFlowExecutablePath());
      assertNotNull(service.getServerProcess());
      FlowJSTest.awaitLog(flow, "server", 1);
      assertFalse(page.isModified());
    }
    finally {
      service.dispose();
    }
  }

  /**
   * getDeclaredField searches only the object's own class, so a field declared in a superclass
   * raises NoSuchFieldException.
   */
  private static Object getField(Object o, String name) throws Exception {
    java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }
}
