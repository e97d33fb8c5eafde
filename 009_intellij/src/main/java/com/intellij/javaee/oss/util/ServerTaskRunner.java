package com.intellij.javaee.oss.util;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * Runs tasks on the server a run configuration describes, outside a run: a server instance of its own with the server
 * model's admin, connected for the task and disconnected after it.
 */
public class ServerTaskRunner {
  private final JavaeeServerInstanceImpl myServer;

  private ServerTaskRunner(JavaeeServerInstanceImpl server) {
    myServer = server;
  }

  public static ServerTaskRunner create(CommonModel model) throws ExecutionException {
    JavaeeServerInstanceImpl server = new JavaeeServerInstanceImpl(model, null) {
      // no process runs; an admin keeps what belongs to the run with this one
      private final ProcessHandler myProcess = new ProcessHandler() {
        public boolean waitFor(long timeoutInMilliseconds) {
          return true;
        }
      };

      public ProcessHandler getProcessHandler() {
        return myProcess;
      }

      protected void fireUpdateDeploymentStatus() {
        // a task has no deployments
      }
    };
    server.prepare();
    return new ServerTaskRunner(server);
  }

  public boolean connect() throws Exception {
    return myServer.connect();
  }

  public void disconnect() {
    myServer.disconnect();
  }

  public AgentExtension getAgentExtension() {
    return myServer.getExtension().getAgentExtension();
  }

  /** Connects, runs the task and disconnects; false, with the task not run, when the server does not connect. */
  public boolean runTask(Runnable task) throws Exception {
    try {
      if (!connect()) return false;
      task.run();
      return true;
    }
    finally {
      disconnect();
    }
  }
}
