// Stand-in for the host's artifact helpers: artifacts keep no layout, so an artifact includes its project's modules.
package com.intellij.packaging.impl.artifacts;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ArtifactUtil {
  public static Set<Module> getModulesIncludedInArtifacts(Collection<? extends Artifact> artifacts, Project project) {
    return artifacts.isEmpty() ? new LinkedHashSet<>() : new LinkedHashSet<>(Arrays.asList(ModuleManager.getInstance(project).getModules()));
  }
}
