package com.intellij.javaee.view.tool;

/**
 * The state a server's node shows: stopped, or its process being started, running or being ended.
 */
public enum ServerState {
  STOPPED, STARTING, RUNNING, STOPPING
}
