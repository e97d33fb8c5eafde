// Stand-in for the host's execution manager: one per project, holding the run tool window contents; a compile-and-run runs at once; runs are told on EXECUTION_TOPIC.
package com.intellij.execution;

import com.intellij.execution.ui.RunContentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class ExecutionManager {
  public static final com.intellij.util.messages.Topic<ExecutionListener> EXECUTION_TOPIC =
    com.intellij.util.messages.Topic.create("configuration executed", ExecutionListener.class);
  private static final Key<ExecutionManager> KEY = Key.create("ExecutionManager");
  private final RunContentManager myContentManager = new RunContentManager();

  public static ExecutionManager getInstance(Project project) {
    synchronized (project) {
      ExecutionManager manager = project.getUserData(KEY);
      if (manager == null) {
        manager = new ExecutionManager();
        project.putUserData(KEY, manager);
      }
      return manager;
    }
  }

  public RunContentManager getContentManager() {
    return myContentManager;
  }

  /** The stand-in host builds out of process only, so there is nothing to compile first: the run starts at once. */
  public void compileAndRun(Runnable startRunnable, com.intellij.execution.runners.ExecutionEnvironment environment,
                            com.intellij.execution.configurations.RunProfileState state, Runnable onCancelRunnable) {
    startRunnable.run();
  }

  public void restartRunProfile(Project project, Executor executor, ExecutionTarget target, RunnerAndConfigurationSettings configuration,
                                com.intellij.execution.process.ProcessHandler processHandler) {
  }
}
