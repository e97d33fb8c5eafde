/*
 * Tests the AspectJ facet type: creating a facet that carries the module's settings, finding it
 * through the module, editing it through its editor tab, and checking its id and suitable module
 * types.
 */
package com.intellij.lang.aspectj.facet;

import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.idea.HostProject;
import com.intellij.lang.aspectj.TestModule;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.ModuleType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AjFacetTypeTest {
  private final TestModule module = new TestModule("m", new HostProject("p", "/p"));

  @Test
  void aFacetOfTheRegisteredTypeKeepsTheModulesAspectJSettings() throws Exception {
    AjFacetType type = FacetType.findInstance(AjFacetType.class);
    assertNotNull(type);
    // A module without the facet has no AspectJ settings.
    assertNull(AjFacetConfiguration.getSettings(module));

    AjFacetConfiguration configuration = type.createDefaultConfiguration();
    AjModuleSettings loaded = new AjModuleSettings();
    loaded.overrideAspectPath = true;
    configuration.loadState(loaded);
    AjFacet facet = type.createFacet(module, "AspectJ", configuration, null);
    FacetManager.getInstance(module).addFacet(facet);

    assertSame(facet, AjFacet.getInstance(module));
    AjModuleSettings settings = AjFacetConfiguration.getSettings(module);
    // The facet hands out the very state object that its configuration holds.
    assertSame(configuration.getState(), settings);
    assertTrue(settings.overrideAspectPath);

    FacetEditorTab tab = configuration.createEditorTabs(() -> module, null)[0];
    assertNotNull(tab.createComponent());
    tab.reset();
    assertFalse(tab.isModified());
    settings.overrideAspectPath = false;
    // Changing the settings behind the tab makes it differ from them, and apply writes the tab's
    // value, true, back.
    assertTrue(tab.isModified());
    tab.apply();
    assertTrue(settings.overrideAspectPath);
  }

  @Test
  void theFacetIsSavedUnderTheIdTheExternalBuildReads() {
    AjFacetType type = FacetType.findInstance(AjFacetType.class);
    // The id must equal AjModuleSettings.FACET_ID. A Java module type is suitable, and a type
    // named WEB_MODULE is not.
    assertEquals(AjModuleSettings.FACET_ID, type.getStringId());
    assertTrue(type.isSuitableModuleType(new JavaModuleType()));
    assertFalse(type.isSuitableModuleType(new ModuleType<Object>("WEB_MODULE") {
    }));
  }
}
