// Stand-in for the host's ProgramRunner: plain.
package com.intellij.execution.runners;

import com.intellij.execution.configurations.RunProfile;

public interface ProgramRunner {
  default String getRunnerId() {
    return null;
  }

  default boolean canRun(String executorId, RunProfile profile) {
    return false;
  }
}
