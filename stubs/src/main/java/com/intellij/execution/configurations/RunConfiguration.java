// Stand-in for the host's RunConfiguration: plain.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public interface RunConfiguration extends RunProfile, Cloneable {
  /**
   * Null by default here, while the host's interface makes implementers supply it.
   */
  default Project getProject() {
    return null;
  }

  default void setName(String name) {
  }

  default ConfigurationType getType() {
    return null;
  }

  default com.intellij.openapi.options.SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return null;
  }
}
