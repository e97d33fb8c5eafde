package com.intellij.javaee.oss.agent;

/**
 * Runs around every agent call on the agent thread.
 */
public interface ThreadAgentCallback {
  void onStart();

  void onFinish();
}
