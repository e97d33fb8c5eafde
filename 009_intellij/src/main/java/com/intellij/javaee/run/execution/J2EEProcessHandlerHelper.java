/*
 * Holds, immutably, the server instance, run configuration and wrapper of one server run. The
 * process handlers built over it answer getServerInstance and getCommonStrategy by delegating to
 * it rather than keeping their own copies.
 */
package com.intellij.javaee.run.execution;

import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

/**
 * What a server process handler needs of its run: the server instance, the configuration and the wrapper.
 */
public class J2EEProcessHandlerHelper {
  private final J2EEServerInstance myServerInstance;
  private final CommonStrategy myConfiguration;
  private final J2EEProcessHandlerWrapper myWrapper;

  /**
   * Arguments are stored as given, without null checks.
   */
  public J2EEProcessHandlerHelper(J2EEServerInstance serverInstance, CommonStrategy configuration, J2EEProcessHandlerWrapper wrapper) {
    myServerInstance = serverInstance;
    myConfiguration = configuration;
    myWrapper = wrapper;
  }

  public J2EEServerInstance getServerInstance() {
    return myServerInstance;
  }

  public CommonStrategy getConfiguration() {
    return myConfiguration;
  }

  public J2EEProcessHandlerWrapper getWrapper() {
    return myWrapper;
  }
}
