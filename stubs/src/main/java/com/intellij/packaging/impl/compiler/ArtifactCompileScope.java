// Stand-in for the host's ArtifactCompileScope: plain.
package com.intellij.packaging.impl.compiler;

import com.intellij.compiler.impl.ModuleCompileScope;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.util.List;

public class ArtifactCompileScope {
  public static CompileScope createArtifactsScope(Project project, java.util.Collection<? extends Artifact> artifacts) {
    return new ModuleCompileScope();
  }

  public static ModuleCompileScope createScopeForModulesInArtifacts(Project project, List<Artifact> artifacts) {
    return new ModuleCompileScope();
  }

  /**
   * Returns the base scope unchanged, where the host adds the artifacts to it.
   */
  public static CompileScope createScopeWithArtifacts(CompileScope baseScope, List<Artifact> artifacts, boolean addIncludedArtifacts) {
    return baseScope;
  }
}
