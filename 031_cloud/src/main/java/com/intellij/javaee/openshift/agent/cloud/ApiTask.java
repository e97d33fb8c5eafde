/*
 * Runs a remote call through doPerform and reports OpenShift, runtime and I/O failures to the
 * error handler as text instead of throwing them.
 */
package com.intellij.javaee.openshift.agent.cloud;

import com.intellij.remoteServer.agent.util.CloudAgentErrorHandler;
import com.openshift.restclient.OpenShiftException;

import java.io.IOException;

public abstract class ApiTask<T> {

  private final CloudAgentErrorHandler myErrorHandler;

  public ApiTask(CloudAgentErrorHandler errorHandler) {
    myErrorHandler = errorHandler;
  }

  public T perform() {
    try {
      return doPerform();
    }
    catch (OpenShiftException ex) {
      onError(ex.toString());

    }
    catch (RuntimeException ex) {
      onError(ex.toString());
    }
    catch (IOException ex) {
      onError(ex.toString());
    }
    // Reached only after a caught failure, so callers cannot tell an error from a task that
    // returned null.
    return null;
  }

  protected void onError(String error) {
    myErrorHandler.onError(error);
  }

  protected abstract T doPerform() throws OpenShiftException, IOException;

}
