// Stand-in for the host's project structure dialog: never shown.
package com.intellij.openapi.roots.ui.configuration;

import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

public class ModulesConfigurator {
  public static boolean showArtifactSettings(Project project, Artifact artifact) {
    return false;
  }
}
