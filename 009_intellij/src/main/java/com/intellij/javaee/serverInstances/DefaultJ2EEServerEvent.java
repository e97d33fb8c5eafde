/*
 * Immutable pair of started and stopped flags. Built with (true, true) it reports isStateRunning
 * false, since only (true, false) counts as running.
 */
package com.intellij.javaee.serverInstances;

public class DefaultJ2EEServerEvent implements J2EEServerEvent {
  private final boolean myStarted;
  private final boolean myStopped;

  public DefaultJ2EEServerEvent(boolean started, boolean stopped) {
    myStarted = started;
    myStopped = stopped;
  }

  public boolean isStarted() {
    return myStarted;
  }

  public boolean isStopped() {
    return myStopped;
  }
}
