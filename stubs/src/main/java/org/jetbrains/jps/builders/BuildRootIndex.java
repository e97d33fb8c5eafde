// Stand-in for the host build system's root index: the roots the build's caller registered per target.
package org.jetbrains.jps.builders;

import org.jetbrains.jps.incremental.CompileContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildRootIndex {
  private final Map<BuildTarget<?>, List<BuildRootDescriptor>> myRoots = new HashMap<>();

  public <R extends BuildRootDescriptor> void addRoot(BuildTarget<R> target, R root) {
    myRoots.computeIfAbsent(target, k -> new ArrayList<>()).add(root);
  }

  @SuppressWarnings("unchecked")
  public <R extends BuildRootDescriptor> List<R> getTargetRoots(BuildTarget<R> target, CompileContext context) {
    return (List<R>)(List<?>)myRoots.getOrDefault(target, new ArrayList<>());
  }
}
