/*
 * Runs at project startup, and also while indexes are not ready, since the class is DumbAware. It
 * creates one tracker per project and a listener that switches VFS tracking on whether any task is
 * enabled, and document tracking on whether any enabled task has immediate sync. It then applies
 * the current settings once.
 */
package com.intellij.plugins.watcher;

import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;

import org.jetbrains.annotations.NotNull;

public class FwStartupActivity implements StartupActivity, DumbAware {
  @Override
  public void runActivity(@NotNull final Project project) {
    final ProjectTasksOptions tasksOptions = ProjectTasksOptions.getInstance(project);
    final FwProjectChangeTracker tracker = new FwProjectChangeTracker(project);
    tasksOptions.addTaskConfigurationListener(new FwTaskConfigurationListener() {
      @Override
      public void taskConfigurationChanged(boolean hasEnabledTasks, boolean hasEnabledTasksWithImmediateSync) {
        if (hasEnabledTasks) {
          tracker.startTrackingVfsChanges();
        }
        else {
          tracker.stopTrackingVfsChanges();
        }
        if (hasEnabledTasksWithImmediateSync) {
          tracker.startTrackingUnsavedDocuments();
        }
        else {
          tracker.stopTrackingUnsavedDocuments();
        }
      }
    });

    // At startup, document tracking is started only when enabled tasks exist, whereas the listener
    // switches the two trackers independently.
    if (tasksOptions.hasEnabledTasks()) {
      tracker.startTrackingVfsChanges();
      if (tasksOptions.hasEnabledTasksWithImmediateSync()) {
        tracker.startTrackingUnsavedDocuments();
      }
    }
  }
}
