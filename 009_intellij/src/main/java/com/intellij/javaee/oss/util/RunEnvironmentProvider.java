/*
 * Holds the server instance it is created for; its executor and run content descriptor getters
 * both return null, so callers get no run environment from it.
 */
package com.intellij.javaee.oss.util;

import com.intellij.execution.Executor;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

/**
 * The run environment a server instance was started in.
 */
public class RunEnvironmentProvider {
  private final J2EEServerInstance myServerInstance;

  public RunEnvironmentProvider(J2EEServerInstance serverInstance) {
    myServerInstance = serverInstance;
  }

  public Executor getExecutor() {
    return null;
  }

  public com.intellij.execution.ui.RunContentDescriptor getRunContentDescriptor() {
    return null;
  }
}
