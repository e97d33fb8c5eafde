// Stand-in for the host build system's Java source root: a directory of a target, flagged generated or temporary.
package org.jetbrains.jps.builders.java;

import org.jetbrains.jps.builders.BuildRootDescriptor;
import org.jetbrains.jps.incremental.ModuleBuildTarget;

import java.io.File;

public class JavaSourceRootDescriptor extends BuildRootDescriptor {
  public final File root;
  public final ModuleBuildTarget target;
  public final boolean isGeneratedSources;
  public final boolean isTemp;

  public JavaSourceRootDescriptor(File root, ModuleBuildTarget target, boolean isGenerated, boolean isTemp) {
    this.root = root;
    this.target = target;
    this.isGeneratedSources = isGenerated;
    this.isTemp = isTemp;
  }

  @Override
  public File getRootFile() {
    return root;
  }
}
