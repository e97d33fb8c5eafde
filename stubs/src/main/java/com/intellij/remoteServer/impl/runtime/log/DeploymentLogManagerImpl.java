// Stand-in for the host's logs of a deployment: the main log (always shown) and additional logs by name, in the order made.
package com.intellij.remoteServer.impl.runtime.log;

import com.intellij.remoteServer.runtime.deployment.DeploymentLogManager;

import java.util.ArrayList;
import java.util.List;

public class DeploymentLogManagerImpl implements DeploymentLogManager {
  private final LoggingHandlerImpl myMainLoggingHandler = new LoggingHandlerImpl("Main");
  private final List<LoggingHandlerBase> myAdditionalLoggingHandlers = new ArrayList<>();

  /**
   * Here the main log is always visible, while the platform's class can be set to hide it.
   */
  public boolean isMainHandlerVisible() {
    return true;
  }

  public LoggingHandlerImpl getMainLoggingHandler() {
    return myMainLoggingHandler;
  }

  public synchronized List<LoggingHandlerBase> getAdditionalLoggingHandlers() {
    return new ArrayList<>(myAdditionalLoggingHandlers);
  }

  public synchronized LoggingHandlerImpl getOrCreateAdditionalLog(String presentableName) {
    for (LoggingHandlerBase handler : myAdditionalLoggingHandlers) {
      if (handler instanceof LoggingHandlerImpl && handler.getPresentableName().equals(presentableName)) return (LoggingHandlerImpl)handler;
    }
    LoggingHandlerImpl handler = new LoggingHandlerImpl(presentableName);
    myAdditionalLoggingHandlers.add(handler);
    return handler;
  }
}
