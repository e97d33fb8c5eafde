package com.intellij.javaee.run.execution;

import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

/**
 * The process of a running app server, local or remote.
 */
public interface J2EEProcess {
  void invokeTerminate();

  void terminate();

  void started();

  CommonStrategy getCommonStrategy();

  J2EEServerInstance getServerInstance();
}
