// Stand-in for the host's executor of agent calls, which is also the agents' error handler: a task runs at once; an error an
// agent reports while it runs (which wins over a failure that follows from it) makes the task fail with that message.
package com.intellij.remoteServer.util;

import com.intellij.openapi.util.Computable;
import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;

public class AgentTaskExecutor implements CloudAgentErrorHandler {
  private String myErrorMessage;

  @Override
  public void onError(String message) {
    myErrorMessage = message;
  }

  public synchronized <T> T execute(Computable<T> task) throws ServerRuntimeException {
    myErrorMessage = null;
    T result = null;
    try {
      result = task.compute();
    }
    catch (RuntimeException e) {
      if (myErrorMessage == null) throw e;
    }
    if (myErrorMessage != null) throw new ServerRuntimeException(myErrorMessage);
    return result;
  }

  public <T> void execute(Computable<T> task, CallbackWrapper<T> callback) {
    T result;
    try {
      result = execute(task);
    }
    catch (ServerRuntimeException e) {
      callback.onError(e.getMessage());
      return;
    }
    callback.onSuccess(result);
  }
}
