/*
 * One server of one run configuration. It is given the process handler at start, connects, reports
 * connected and stopped state, shuts down and accepts listeners. Its integration defaults to the
 * common model's.
 */
package com.intellij.javaee.serverInstances;

import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.javaee.run.configuration.CommonModel;

/**
 * A running (or connecting) application server of one run configuration.
 */
public interface J2EEServerInstance extends ServerInstance {
  void start(com.intellij.execution.process.ProcessHandler processHandler);

  boolean connect() throws Exception;

  boolean isConnected();

  boolean isStopped();

  void shutdown();

  CommonModel getCommonModel();

  void addServerListener(J2EEServerListener listener);

  default com.intellij.javaee.appServerIntegrations.AppServerIntegration getIntegration() {
    return getCommonModel().getIntegration();
  }
}
