package com.intellij.plugins.watcher;

/** Told when the project's watchers change: whether any is enabled, and whether any enabled one needs immediate sync. */
public interface FwTaskConfigurationListener {
  void taskConfigurationChanged(boolean hasEnabledTasks, boolean hasEnabledTasksWithImmediateSync);
}
