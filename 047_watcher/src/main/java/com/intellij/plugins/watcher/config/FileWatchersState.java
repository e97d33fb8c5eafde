package com.intellij.plugins.watcher.config;

import com.google.common.collect.ImmutableList;
import com.intellij.openapi.util.Pair;
import com.intellij.plugins.watcher.model.TaskOptions;

import java.util.List;

/** Watchers as one state: the tasks with their enabled flags, and the names of the suppressed tasks. */
public class FileWatchersState {
  private final List<Pair<TaskOptions, Boolean>> myTasks;
  private final ImmutableList<String> mySuppressedTaskNames;

  public FileWatchersState(List<Pair<TaskOptions, Boolean>> tasks, List<String> suppressedTaskNames) {
    myTasks = tasks;
    mySuppressedTaskNames = ImmutableList.copyOf(suppressedTaskNames);
  }

  public List<Pair<TaskOptions, Boolean>> getTasks() {
    return myTasks;
  }

  public ImmutableList<String> getSuppressedTaskNames() {
    return mySuppressedTaskNames;
  }
}
