// Stand-in for the host's run configuration check failure: a plain checked exception.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.ConfigurationException;

public class RuntimeConfigurationException extends ConfigurationException {
  public RuntimeConfigurationException(String message) {
    super(message);
  }

  public void setQuickFix(Runnable quickFix) {
  }
}
