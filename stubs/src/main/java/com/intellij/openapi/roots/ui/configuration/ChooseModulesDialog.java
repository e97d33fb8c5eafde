// Stand-in for the host's module chooser dialog: nothing is shown and nothing is chosen.
package com.intellij.openapi.roots.ui.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.List;

public class ChooseModulesDialog {
  public ChooseModulesDialog(Project project, List<? extends Module> items, String title, String description) {
  }

  public void show() {
  }

  public List<Module> getChosenElements() {
    return Collections.emptyList();
  }
}
