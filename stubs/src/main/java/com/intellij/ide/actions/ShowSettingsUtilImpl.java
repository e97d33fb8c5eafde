// Stand-in for the host's settings dialog: the stand-in host shows no dialogs.
package com.intellij.ide.actions;

import com.intellij.openapi.project.Project;

public class ShowSettingsUtilImpl {
  public static void showSettingsDialog(Project project, String idToSelect, String filter) {
  }
}
