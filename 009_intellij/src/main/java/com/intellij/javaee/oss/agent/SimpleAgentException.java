package com.intellij.javaee.oss.agent;

/**
 * Agent failure that wraps a plain cause; jobs report the cause.
 */
public class SimpleAgentException extends Exception {
  public SimpleAgentException(Exception cause) {
    super(cause);
  }

  public Exception getSimpleCause() {
    return (Exception)getCause();
  }
}
