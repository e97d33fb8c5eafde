/*
 * Models a grunt multi-task as a named task that owns one GruntTargetTask per target name, built
 * in the constructor in the given order and handed out only as a read-only view.
 */
package com.intellij.lang.javascript.buildTools.grunt.structure;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A multi task configured in grunt.initConfig, with one target task per configured target. */
public class GruntCoreTask extends GruntTask {
  private final List<GruntTargetTask> myTargetTasks = new ArrayList<>();

  public GruntCoreTask(@NotNull GruntfileStructure structure, @NotNull String name, @NotNull List<String> targets) {
    super(structure, name);
    // Each target gets this task, so it shares its structure and is named "name:target".
    for (String target : targets) myTargetTasks.add(new GruntTargetTask(this, target));
  }

  @NotNull
  public List<GruntTargetTask> getTargetTasks() {
    return Collections.unmodifiableList(myTargetTasks);
  }
}
