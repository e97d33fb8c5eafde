package com.intellij.lang.javascript.buildTools.grunt.structure;

import org.jetbrains.annotations.NotNull;

/** A task registered as a list of other tasks (grunt.registerTask("default", [...])). */
public class GruntAliasTask extends GruntTask {
  public GruntAliasTask(@NotNull GruntfileStructure structure, @NotNull String name) {
    super(structure, name);
  }
}
