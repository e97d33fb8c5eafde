// Stand-in for the host's start-browser panel: the URL field needs no set-up in the stand-in.
package com.intellij.ide.browsers;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;

public class StartBrowserPanel {
  public static void setupUrlField(TextFieldWithBrowseButton field, Project project) {
  }
}
