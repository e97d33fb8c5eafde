// Stand-in for the host's run configuration check failure: a plain checked exception, with the quick fix set on it.
package com.intellij.execution.configurations;

import com.intellij.openapi.options.ConfigurationException;

public class RuntimeConfigurationException extends ConfigurationException {
  private Runnable myQuickFix;

  public RuntimeConfigurationException(String message) {
    super(message);
  }

  public void setQuickFix(Runnable quickFix) {
    myQuickFix = quickFix;
  }

  public Runnable getQuickFix() {
    return myQuickFix;
  }
}
