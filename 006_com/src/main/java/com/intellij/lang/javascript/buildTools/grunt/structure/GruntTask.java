package com.intellij.lang.javascript.buildTools.grunt.structure;

import org.jetbrains.annotations.NotNull;

/** A task of a gruntfile: an alias task, a core (multi) task or one target of a core task. */
public abstract class GruntTask {
  private final GruntfileStructure myStructure;
  private final String myName;

  protected GruntTask(@NotNull GruntfileStructure structure, @NotNull String name) {
    myStructure = structure;
    myName = name;
  }

  @NotNull
  public GruntfileStructure getStructure() {
    return myStructure;
  }

  /** The name grunt runs the task by ("concat", or "concat:dist" for a target). */
  @NotNull
  public String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
