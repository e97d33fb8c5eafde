/*
 * Groups tasks of one gulpfile so they run in a single gulp process; run and debug hand the set to
 * the project's GulpTaskExecutor, which reads the structure and the task names.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Tasks of one gulpfile to run together; a null task stands for the gulpfile's default task.
 */
public class GulpTaskSet {
  private final GulpfileStructure myStructure;
  private final List<GulpTask> myTasks;

  private GulpTaskSet(@NotNull GulpfileStructure structure, @NotNull List<GulpTask> tasks) {
    myStructure = structure;
    // Kept as passed, not copied; null entries are allowed and mean the default task.
    myTasks = tasks;
  }

  @NotNull
  public static GulpTaskSet create(@NotNull GulpfileStructure structure, @NotNull List<GulpTask> tasks) {
    return new GulpTaskSet(structure, tasks);
  }

  @NotNull
  public GulpfileStructure getStructure() {
    return myStructure;
  }

  /** The task names, "default" for the default task. */
  @NotNull
  public List<String> getTaskNames() {
    // Built anew on each call, so callers may change the returned list.
    List<String> names = new ArrayList<String>();
    for (GulpTask task : myTasks) {
      names.add(task != null ? task.getName() : "default");
    }
    return names;
  }

  @NotNull
  public String getName() {
    // Tasks "build" and null give "build, default", which the executor uses in the run tab title.
    return StringUtil.join(getTaskNames(), ", ");
  }

  public void run(@NotNull Project project) {
    GulpTaskExecutor.getInstance(project).run(this);
  }

  public void debug(@NotNull Project project) {
    GulpTaskExecutor.getInstance(project).debug(this);
  }
}
