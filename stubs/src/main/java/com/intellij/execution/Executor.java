// Stand-in for the host's run/debug executor: plain answers.
package com.intellij.execution;

public interface Executor {
  default String getToolWindowId() {
    return null;
  }

  default String getId() {
    return null;
  }
}
