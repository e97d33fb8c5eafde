/*
 * Creates an update action for a running process only when that process is a J2EEProcess and at
 * least one updating policy is available for its executor and strategy. The updater shows the
 * configuration's name and its integration's icon. On performUpdate it asks the strategy to pick a
 * policy for the process's current executor and runs it against the process's server instance.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.openapi.project.Project;

import java.util.Collection;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class JavaeeApplicationUpdaterProvider extends RunningApplicationUpdaterProvider {
  public RunningApplicationUpdater createUpdater(@NotNull final Project project, @NotNull final ProcessHandler process) {
    // Any other process type gets no updater, and neither does a J2EE process with an empty policy
    // list.
    if (process instanceof J2EEProcess) {
      final J2EEProcess j2EEProcess = ((J2EEProcess)process);
      final Executor executor = UpdatingRunningApplicationUtil.getExecutor(j2EEProcess);
      final CommonStrategy strategy = j2EEProcess.getCommonStrategy();
      final Collection<? extends UpdatingPolicy> policies = UpdatingRunningApplicationUtil.getAvailablePolicies(executor, strategy, false);
      // An empty list means no policy fits this executor and strategy, so null is returned and no
      // update action appears for the process.
      return !policies.isEmpty() ? new JavaeeApplicationUpdater(project, j2EEProcess, strategy) : null;
    }
    else {
      return null;
    }
  }

  private static class JavaeeApplicationUpdater extends RunningApplicationUpdater {
    private final Project myProject;
    private final J2EEProcess myProcess;
    private CommonStrategy myCommonStrategy;

    public JavaeeApplicationUpdater(final Project project, final J2EEProcess process, final CommonStrategy strategy) {
      myProject = project;
      myProcess = process;
      myCommonStrategy = strategy;
    }


    public String getDescription() {
      return "Update '" + myCommonStrategy.getName() + "' application";
    }

    public String getShortName() {
      return myCommonStrategy.getName();
    }

    public Icon getIcon() {
      return myCommonStrategy.getIntegration().getIcon();
    }

    public void performUpdate() {
      // The policy is chosen when the update runs, not when the updater is built. A null choice
      // makes the call do nothing.
      final UpdatingPolicy policy = myCommonStrategy.selectUpdatingPolicy(UpdatingRunningApplicationUtil.getExecutor(myProcess));
      if (policy != null) {
        // Passes a null executor, so RestartServerUpdatingPolicy falls back to the executor that
        // launched the process. The false flag marks the run as not caused by frame deactivation.
        policy.runUpdate(myProject, null, myProcess.getServerInstance(), (ProcessHandler)myProcess, false);
      }
    }
  }
}
