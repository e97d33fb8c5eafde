package com.intellij.lang.javascript.buildTools.grunt.structure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Tasks of one gruntfile run together, in order. */
public class GruntTaskList {
  private final GruntfileStructure myStructure;
  private final List<GruntTask> myTasks;

  private GruntTaskList(@NotNull GruntfileStructure structure, @NotNull List<GruntTask> tasks) {
    myStructure = structure;
    myTasks = Collections.unmodifiableList(new ArrayList<>(tasks));
  }

  /** The list of the tasks, or null when there are none or they come from different gruntfiles. */
  @Nullable
  public static GruntTaskList create(@NotNull List<? extends GruntTask> tasks) {
    if (tasks.isEmpty()) return null;
    GruntfileStructure structure = tasks.get(0).getStructure();
    for (GruntTask task : tasks) {
      if (task.getStructure() != structure) return null;
    }
    return new GruntTaskList(structure, new ArrayList<>(tasks));
  }

  @NotNull
  public GruntfileStructure getStructure() {
    return myStructure;
  }

  @NotNull
  public List<GruntTask> getTasks() {
    return myTasks;
  }

  /** The task names separated by spaces, as on grunt's command line. */
  @NotNull
  public String getName() {
    StringBuilder sb = new StringBuilder();
    for (GruntTask task : myTasks) {
      if (sb.length() > 0) sb.append(' ');
      sb.append(task.getName());
    }
    return sb.toString();
  }
}
