package com.intellij.javaee.run.execution.update;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;

/**
 * Extension giving the updater of a running process, or null when it cannot update it.
 */
public abstract class RunningApplicationUpdaterProvider {
  public abstract RunningApplicationUpdater createUpdater(Project project, ProcessHandler process);
}
