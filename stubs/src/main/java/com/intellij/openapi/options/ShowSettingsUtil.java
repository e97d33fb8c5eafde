// Stand-in for the host's settings dialog: nothing is shown, nothing is changed.
package com.intellij.openapi.options;

import javax.swing.JComponent;

/**
 * Shows no dialog and returns false; the IDE's shows one.
 */
public class ShowSettingsUtil {
  private static final ShowSettingsUtil ourInstance = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() {
    return ourInstance;
  }

  public boolean editConfigurable(JComponent parent, String dimensionServiceKey, Configurable configurable) {
    return false;
  }

  public boolean editConfigurable(com.intellij.openapi.project.Project project, Configurable configurable, Runnable advancedInitialization) {
    return false;
  }

  public boolean editConfigurable(com.intellij.openapi.project.Project project, Configurable configurable) {
    return false;
  }
}
