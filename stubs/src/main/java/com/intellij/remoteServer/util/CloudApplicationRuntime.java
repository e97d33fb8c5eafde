// Stand-in for the host's runtime of a cloud application: its name and executors; a logging task runs an agent call that prints
// into the deployment's logs, one additional log a pipe name.
package com.intellij.remoteServer.util;

import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.ServerType;
import com.intellij.remoteServer.agent.util.CloudAgentLoggingHandler;
import com.intellij.remoteServer.impl.runtime.log.DeploymentLogManagerImpl;
import com.intellij.remoteServer.runtime.ServerConnectionManager;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;
import com.intellij.remoteServer.runtime.deployment.DeploymentRuntime;

public abstract class CloudApplicationRuntime extends DeploymentRuntime {
  private final String myApplicationName;

  public CloudApplicationRuntime(String applicationName) {
    myApplicationName = applicationName;
  }

  public String getApplicationName() {
    return myApplicationName;
  }

  public abstract ServerTaskExecutor getTaskExecutor();

  public abstract AgentTaskExecutor getAgentTaskExecutor();

  protected abstract ServerType<?> getCloudType();

  public abstract static class LoggingTask {
    private final CloudApplicationRuntime myRuntime;

    protected LoggingTask(CloudApplicationRuntime runtime) {
      myRuntime = runtime;
    }

    protected abstract void run(CloudAgentLoggingHandler loggingHandler);

    /** Runs the agent call with a handler over the deployment's logs; a failure is printed into its main log. */
    public void perform(Project project, Runnable onDone) {
      DeploymentLogManagerImpl logManager = ServerConnectionManager.getInstance().findLogManager(myRuntime);
      myRuntime.getTaskExecutor().submit(() -> {
        try {
          myRuntime.getAgentTaskExecutor().execute(() -> {
            run((pipeName, line) -> logManager.getOrCreateAdditionalLog(pipeName).println(line));
            return null;
          });
        }
        catch (ServerRuntimeException e) {
          logManager.getMainLoggingHandler().println(e.getMessage());
        }
        onDone.run();
      });
    }
  }
}
