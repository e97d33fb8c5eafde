// Stand-in for the host build system's module chunk: a set of module targets built together.
package org.jetbrains.jps;

import org.jetbrains.jps.incremental.ModuleBuildTarget;
import org.jetbrains.jps.model.module.JpsModule;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModuleChunk {
  private final Set<ModuleBuildTarget> myTargets;

  public ModuleChunk(Set<ModuleBuildTarget> targets) {
    myTargets = targets;
  }

  public Set<ModuleBuildTarget> getTargets() {
    return myTargets;
  }

  public Set<JpsModule> getModules() {
    Set<JpsModule> modules = new LinkedHashSet<>();
    for (ModuleBuildTarget t : myTargets) modules.add(t.getModule());
    return modules;
  }
}
