/*
 * Finds the process that starts a local server by casting the run's server model to WebSphereModel
 * and asking a newly created profile handler for its startup executable.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

/**
 * A local WebSphere starts from the startup executable of its profile's handler.
 */
public class WebSphereStartupPolicy implements ExecutableObjectStartupPolicy {
  public ExecutableObject createStartupScript(CommonModel model) throws ExecutionException {
    try {
      return ((WebSphereModel)model.getServerModel()).createProfileHandler().createStartupExecutable();
    }
    catch (RuntimeConfigurationException e) {
      // The method may throw only ExecutionException, so a configuration error from the handler is
      // rethrown as one that keeps just its message.
      throw new ExecutionException(e.getMessage());
    }
  }
}
