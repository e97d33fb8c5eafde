// Stand-in for the host's run starter: a configuration runs with the first registered program runner that can run it
// (for the Run executor, else the host's default runner); its state's process is shown as a Run tab and its start and
// end are told on the project's ExecutionManager.EXECUTION_TOPIC.
package com.intellij.execution;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ExecutionUtil;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

public class ProgramRunnerUtil {
  private static final ExtensionPointName<ProgramRunner> RUNNERS = ExtensionPointName.create("com.intellij.programRunner");
  /** The host's own runner of the Run executor. */
  private static final ProgramRunner DEFAULT_RUNNER = new ProgramRunner() {
    @Override
    public boolean canRun(String executorId, RunProfile profile) {
      return DefaultRunExecutor.EXECUTOR_ID.equals(executorId);
    }
  };

  public static ProgramRunner getRunner(String executorId, RunnerAndConfigurationSettings settings) {
    for (ProgramRunner runner : RUNNERS.getExtensionList()) {
      if (runner.canRun(executorId, settings.getConfiguration())) return runner;
    }
    return DEFAULT_RUNNER.canRun(executorId, settings.getConfiguration()) ? DEFAULT_RUNNER : null;
  }

  public static void executeConfiguration(Project project, RunnerAndConfigurationSettings settings, Executor executor) {
    ProgramRunner runner = getRunner(executor.getId(), settings);
    RunProfile profile = settings.getConfiguration();
    if (runner == null) return;
    ExecutionEnvironment env = new ExecutionEnvironment(executor, profile, project);
    ExecutionListener listener = project.getMessageBus().syncPublisher(ExecutionManager.EXECUTION_TOPIC);
    listener.processStartScheduled(executor.getId(), env);
    listener.processStarting(executor.getId(), env);
    ExecutionResult result = null;
    try {
      // The state is run here directly: no before-run tasks run, and the runner's own execute is
      // never called, unlike the host, which hands the environment to the runner.
      RunProfileState state = profile.getState(executor, env);
      result = state == null ? null : state.execute(executor, runner);
    }
    catch (ExecutionException e) {
      ExecutionUtil.handleExecutionError(project, executor.getId(), profile, e);
    }
    if (result == null) {
      listener.processNotStarted(executor.getId(), env);
      return;
    }
    ProcessHandler handler = result.getProcessHandler();
    handler.addProcessListener(new ProcessAdapter() {
      @Override
      public void processWillTerminate(ProcessEvent event, boolean willBeDestroyed) {
        listener.processTerminating(profile, handler);
      }

      @Override
      public void processTerminated(ProcessEvent event) {
        listener.processTerminated(profile, handler);
      }
    });
    listener.processStarted(executor.getId(), env, handler);
    ExecutionManager.getInstance(project).getContentManager()
      .showRunContent(executor, new RunContentDescriptor(result instanceof DefaultExecutionResult ? ((DefaultExecutionResult)result).getExecutionConsole() : null,
                                                         handler, null, profile.getName(), null));
    if (!handler.isStartNotified()) handler.startNotify();
  }
}
