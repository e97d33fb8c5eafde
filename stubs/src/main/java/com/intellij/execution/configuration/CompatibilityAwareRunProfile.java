// Stand-in for the host's run profile that names the configurations it cannot run beside.
package com.intellij.execution.configuration;

import com.intellij.execution.configurations.RunConfiguration;

public interface CompatibilityAwareRunProfile {
  boolean mustBeStoppedToRun(RunConfiguration configuration);
}
