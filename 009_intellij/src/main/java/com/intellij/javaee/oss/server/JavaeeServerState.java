/*
 * Names four server states: starting, running, stopping and stopped.
 */
package com.intellij.javaee.oss.server;

public enum JavaeeServerState {
  STARTING, RUNNING, STOPPING, STOPPED
}
