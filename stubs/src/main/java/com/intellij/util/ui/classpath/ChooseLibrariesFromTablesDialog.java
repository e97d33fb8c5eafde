// Stand-in for the host's library chooser dialog: nothing is shown and nothing is chosen.
package com.intellij.util.ui.classpath;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

import java.util.Collections;
import java.util.List;

public class ChooseLibrariesFromTablesDialog {
  protected ChooseLibrariesFromTablesDialog(String title, Project project, boolean showCustomLibraryTables) {
  }

  protected void init() {
  }

  protected boolean acceptsElement(Object element) {
    return false;
  }

  public void show() {
  }

  public List<Library> getSelectedLibraries() {
    return Collections.emptyList();
  }
}
