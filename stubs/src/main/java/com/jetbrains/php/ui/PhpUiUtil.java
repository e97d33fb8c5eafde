// Stand-in for the PHP plug-in's UI helpers: a settings page opens through the host's settings dialog (never shown).
package com.jetbrains.php.ui;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;

public class PhpUiUtil {
  public static boolean editConfigurable(Project project, Configurable configurable) {
    return ShowSettingsUtil.getInstance().editConfigurable(project, configurable, null);
  }
}
