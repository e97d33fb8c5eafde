/*
 * Abstract application service fetched through ServiceManager: it runs tasks for a file's context,
 * and FwProjectChangeTracker asks it by URL whether a created file is in refresh state, to skip
 * that file.
 */
package com.intellij.plugins.watcher;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.plugins.watcher.model.TaskOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class TaskRunner {
  public static TaskRunner getInstance() {
    return ServiceManager.getService(TaskRunner.class);
  }

  public abstract void runTasksForFile(DataContext dataContext, List<TaskOptions> options);

  public abstract boolean inRefreshState(@NotNull String url);

  public abstract TaskProblemsHolder getProblemsHolder();
}
