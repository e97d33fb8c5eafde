/*
 * Checks that the first registration of part 018_actions is for SQL and that its customizer
 * returns the same action group as FloatingToolbarCustomizer.MinimalGroup.
 */
package com.intellij.database.actions;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.ui.codeFloatingToolbar.FloatingToolbarCustomizer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SQLFloatingToolbarCustomizerTest {
  @Test
  void outsideTheDatabaseEditionSqlGetsTheMinimalGroup() {
    Registration r = PluginDescriptors.part("018_actions").get(0);
    assertEquals("SQL", r.attribute("language"));
    FloatingToolbarCustomizer customizer = (FloatingToolbarCustomizer)r.instance();

    String group = customizer.getActionGroup();
    assertNotNull(group);
    assertEquals(new FloatingToolbarCustomizer.MinimalGroup().getActionGroup(), group);
  }
}
