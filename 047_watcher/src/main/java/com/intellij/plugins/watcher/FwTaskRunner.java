/*
 * Finds the task options that match a changed file and hands them to the TaskRunner service.
 * Invalid files and default or uninitialized projects are ignored. The lookup runs in a read
 * action and gives an empty list if the project was disposed in the meantime. While the project is
 * in dumb mode, running is deferred until indexing ends.
 */
package com.intellij.plugins.watcher;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.plugins.watcher.util.TaskUtils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FwTaskRunner {
  private static final Logger LOG = Logger.getInstance(FwTaskRunner.class);

  public static void tryFindTasksAndRun(@NotNull final Project project, @NotNull final VirtualFile file) {
    if (!file.isValid()) {
      LOG.debug("Invalid file " + file.getUrl());
      return;
    }

    if (project.isDefault() || !project.isInitialized()) {
      return;
    }

    List<TaskOptions> options = ApplicationManager.getApplication().runReadAction(new Computable<List<TaskOptions>>() {
      @Override
      public List<TaskOptions> compute() {
        if (project.isDisposed()) {
          return Collections.emptyList();
        }

        return ProjectTasksOptions.getInstance(project).findTasksForFile(file);
      }
    });

    if (!options.isEmpty()) {
      // The data context is built now, so a run deferred to smart mode uses the context captured
      // at this point.
      final DataContext dataContext = TaskUtils.getContext(project, file);
      final Runnable runTasks = new Runnable() {
        @Override
        public void run() {
          TaskRunner.getInstance().runTasksForFile(dataContext, options);
        }
      };

      if (DumbService.isDumb(project)) {
        DumbService.getInstance(project).runWhenSmart(runTasks);
      }
      else {
        runTasks.run();
      }
    }
  }
}
