// Stand-in for the host build system's module target: a module's production or test sources, with the module's output directory.
package org.jetbrains.jps.incremental;

import org.jetbrains.jps.builders.BuildTarget;
import org.jetbrains.jps.builders.java.JavaSourceRootDescriptor;
import org.jetbrains.jps.model.java.JpsJavaExtensionService;
import org.jetbrains.jps.model.module.JpsModule;

import java.io.File;

public class ModuleBuildTarget extends BuildTarget<JavaSourceRootDescriptor> {
  private final JpsModule myModule;
  private final boolean myTests;

  public ModuleBuildTarget(JpsModule module, boolean tests) {
    myModule = module;
    myTests = tests;
  }

  public JpsModule getModule() {
    return myModule;
  }

  public boolean isTests() {
    return myTests;
  }

  public File getOutputDir() {
    return JpsJavaExtensionService.getInstance().getOutputDirectory(myModule, myTests);
  }

  @Override
  public String toString() {
    return "Module '" + myModule.getName() + "' " + (myTests ? "tests" : "production");
  }
}
