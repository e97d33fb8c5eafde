/*
 * Tests the data views settings page and the action that hides DOM properties against the one
 * shared JavaScriptDebuggerSettings instance. The page's component tree is searched for buttons by
 * label, and these are clicked as a user would click them. Changes reach the settings only when
 * the page is applied. The settings are set before each step, because the page and the action both
 * read and write that shared instance.
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.idea.PluginDescriptors;
import com.intellij.javascript.debugger.values.actions.HideDomPropertiesAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import org.junit.jupiter.api.Test;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Container;

import static org.junit.jupiter.api.Assertions.*;

/** The data views page shows and applies the settings; hiding functions turns "user-defined only" off; DOM properties can be hidden. */
class DataViewSettingsTest {
  /**
   * Depth-first search of the component tree for the first button whose text matches exactly; it
   * gives null when none matches.
   */
  private static AbstractButton button(Container container, String text) {
    for (Component component : container.getComponents()) {
      if (component instanceof AbstractButton && text.equals(((AbstractButton)component).getText())) return (AbstractButton)component;
      if (component instanceof Container) {
        AbstractButton found = button((Container)component, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  void pageAppliesTheViewSettings() {
    JavaScriptDebuggerSettings settings = JavaScriptDebuggerSettings.getInstance();
    settings.setShowFunctions(true);
    settings.setShowUserDefinedFunctionsOnly(true);
    // The configurable is the instance registered for 008_com, found by class name; orElseThrow
    // fails the test if it is missing.
    JavaScriptDataViewsConfigurable configurable = (JavaScriptDataViewsConfigurable)PluginDescriptors.part("008_com").stream()
      .filter(r -> r.className.equals(JavaScriptDataViewsConfigurable.class.getName())).findFirst().orElseThrow().instance();
    JComponent component = configurable.createComponent();
    // Loading the settings into the new component leaves the page unmodified, which the next
    // assertion checks.
    configurable.reset();
    assertFalse(configurable.isModified());

    button(component, "Show functions").doClick();
    // With functions hidden, the user-defined-only box is expected to be disabled.
    assertFalse(button(component, "Show only user-defined functions").isEnabled());
    assertTrue(configurable.isModified());
    configurable.apply();
    assertFalse(settings.isShowFunctions());
    // Applying with functions off also clears user-defined-only, although it was set to true
    // above.
    assertFalse(settings.isShowUserDefinedFunctionsOnly());
    // The object presentation is expected to list id and then name as its properties to show.
    assertEquals(java.util.List.of("id", "name"), settings.getObjectPresentation().getPropertiesToShow());

    settings.setShowDOMProperties(true);
    // The event comes from a data context that answers null for every key, so the action runs with
    // no context data at all.
    new HideDomPropertiesAction().actionPerformed(AnActionEvent.createFromDataContext("unknown", null, id -> null));
    assertFalse(settings.isShowDOMProperties());
  }
}
