// Stand-in for the host's run configuration warning: a plain check failure that does not stop a run.
package com.intellij.execution.configurations;

public class RuntimeConfigurationWarning extends RuntimeConfigurationException {
  public RuntimeConfigurationWarning(String message) {
    super(message);
  }
}
