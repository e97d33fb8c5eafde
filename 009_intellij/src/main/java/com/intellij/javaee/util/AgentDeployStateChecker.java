package com.intellij.javaee.util;

/**
 * An agent's deployment in progress, named as the agent knows it; polled until check returns true.
 */
public interface AgentDeployStateChecker {
  String getDeploymentModel();

  boolean check();
}
