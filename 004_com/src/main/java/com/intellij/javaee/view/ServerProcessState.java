package com.intellij.javaee.view;

/**
 * Where the process of a server's run configuration is: being started, running, or being ended.
 */
public enum ServerProcessState {
  STARTING, RUNNING, TERMINATING
}
