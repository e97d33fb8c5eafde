// Stand-in for the host's run configuration made from a context, with its source element.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.psi.PsiElement;

public class ConfigurationFromContext {
  private final RunConfiguration myConfiguration;
  private final PsiElement mySourceElement;

  public ConfigurationFromContext(RunConfiguration configuration, PsiElement sourceElement) {
    myConfiguration = configuration;
    mySourceElement = sourceElement;
  }

  public RunConfiguration getConfiguration() {
    return myConfiguration;
  }

  public PsiElement getSourceElement() {
    return mySourceElement;
  }
}
