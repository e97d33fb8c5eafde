package com.intellij.plugins.watcher.config;

import com.intellij.openapi.util.Pair;
import com.intellij.plugins.watcher.model.TaskOptions;

import java.util.List;

/** Watchers as one state: the tasks with their enabled flags, and the names of the suppressed tasks. */
public class FileWatchersState {
  private final List<Pair<TaskOptions, Boolean>> myTasks;
  private final List<String> mySuppressedTaskNames;

  public FileWatchersState(List<Pair<TaskOptions, Boolean>> tasks, List<String> suppressedTaskNames) {
    myTasks = tasks;
    mySuppressedTaskNames = suppressedTaskNames;
  }

  public List<Pair<TaskOptions, Boolean>> getTasks() {
    return myTasks;
  }

  public List<String> getSuppressedTaskNames() {
    return mySuppressedTaskNames;
  }
}
