/*
 * Holds the tasks read from one gruntfile. Alias and core tasks are appended while parsing, then
 * freezeAsValid sorts both lists by name and marks the structure valid. The getters return the
 * internal lists themselves, so callers see later changes and can modify them.
 */
package com.intellij.lang.javascript.buildTools.grunt.structure;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntfileStructure {
  private final VirtualFile myGruntfile;
  private final String myGruntfilePath;
  private final List<GruntAliasTask> myAliasTasks = ContainerUtil.newArrayList();
  private final List<GruntCoreTask> myCoreTasks = ContainerUtil.newArrayList();
  /**
   * Stays false until freezeAsValid runs, which happens only after a successful parse.
   */
  private boolean myValid = false;

  public GruntfileStructure(@NotNull VirtualFile gruntfile) {
    myGruntfile = gruntfile;
    myGruntfilePath = FileUtil.toSystemDependentName(gruntfile.getPath());
  }

  @NotNull
  public VirtualFile getGruntfile() {
    return myGruntfile;
  }

  @NotNull
  public String getSystemDependentGruntfilePath() {
    return myGruntfilePath;
  }

  @NotNull
  public List<GruntAliasTask> getAliasTasks() {
    return myAliasTasks;
  }

  @NotNull
  public List<GruntCoreTask> getCoreTasks() {
    return myCoreTasks;
  }

  @Override
  public String toString() {
    return "aliasTasks: " + myAliasTasks + ", coreTasks: " + myCoreTasks;
  }

  public void addAliasTask(@NotNull GruntAliasTask task) {
    myAliasTasks.add(task);
  }

  public void addCoreTask(@NotNull GruntCoreTask task) {
    myCoreTasks.add(task);
  }

  /**
   * Sorting uses String.compareTo, so it is case-sensitive with uppercase first; [build, Default,
   * clean] becomes [Default, build, clean].
   */
  public void freezeAsValid() {
    Collections.sort(myAliasTasks, new Comparator<GruntAliasTask>() {
      @Override
      public int compare(GruntAliasTask o1, GruntAliasTask o2) {
        return o1.getName().compareTo(o2.getName());
      }
    });
    Collections.sort(myCoreTasks, new Comparator<GruntCoreTask>() {
      @Override
      public int compare(GruntCoreTask o1, GruntCoreTask o2) {
        return o1.getName().compareTo(o2.getName());
      }
    });

    myValid = true;
  }

  @Nullable
  public GruntTask findDefaultTask() {
    for (GruntAliasTask task : myAliasTasks) {
      if ("default".equals(task.getName())) {
        return task;
      }
    }

    return null;
  }

  public boolean isValid() {
    return myValid;
  }
}
