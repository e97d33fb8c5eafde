package com.intellij.javaee.oss.agent;

import com.intellij.javaee.process.JavaeeProcessObjectListener;
import com.intellij.javaee.util.ILogger;

/**
 * Log and status events an agent sends back to the IDE.
 */
public interface AgentCallback extends JavaeeProcessObjectListener, ILogger {
  void debugEx(Exception e);

  void errorEx(Exception e);

  void debug(String message);

  void error(String message);

  void fireUpdateDeploymentStatus();
}
