package com.intellij.javaee.serverInstances;

public interface J2EEServerEvent {
  boolean isStarted();

  boolean isStopped();

  /** The server is up: started and not stopped. */
  default boolean isStateRunning() {
    return isStarted() && !isStopped();
  }
}
