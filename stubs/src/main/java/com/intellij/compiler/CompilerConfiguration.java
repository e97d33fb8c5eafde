// Stand-in for the host's project compiler settings: one per project, kept in memory (bytecode target levels, exclusions: none).
package com.intellij.compiler;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class CompilerConfiguration {
  private static final Map<Project, CompilerConfigurationImpl> ourInstances = new WeakHashMap<>();
  private final Map<Module, String> myTargetLevels = new HashMap<>();

  public static CompilerConfiguration getInstance(Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, CompilerConfigurationImpl::new);
    }
  }

  public boolean isExcludedFromCompilation(VirtualFile file) {
    return false;
  }

  public void setBytecodeTargetLevel(Module module, String level) {
    myTargetLevels.put(module, level);
  }

  /**
   * A module with no level set gives null here, while the host falls back to the project's target
   * level.
   */
  public String getBytecodeTargetLevel(Module module) {
    return myTargetLevels.get(module);
  }
}
