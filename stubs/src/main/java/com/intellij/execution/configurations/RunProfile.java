// Stand-in for the host's RunProfile: plain.
package com.intellij.execution.configurations;

import javax.swing.Icon;

public interface RunProfile {
  default String getName() {
    return null;
  }

  default Icon getIcon() {
    return null;
  }

  /**
   * Null by default here; the host's interface leaves this abstract.
   */
  default RunProfileState getState(com.intellij.execution.Executor executor, com.intellij.execution.runners.ExecutionEnvironment environment)
    throws com.intellij.execution.ExecutionException {
    return null;
  }
}
