// Stand-in for the host build system's compile scope: which targets are forced to build (set by the build's caller).
package org.jetbrains.jps.incremental;

import org.jetbrains.jps.builders.BuildTarget;

import java.util.HashSet;
import java.util.Set;

public class CompileScope {
  private final Set<BuildTarget<?>> myForced = new HashSet<>();

  public CompileScope(Set<? extends BuildTarget<?>> forcedTargets) {
    myForced.addAll(forcedTargets);
  }

  public boolean isBuildForced(BuildTarget<?> target) {
    return myForced.contains(target);
  }
}
