// Stand-in for the Cucumber plug-in's scenario PSI: plain.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

public interface GherkinStepsHolder extends PsiElement {
  String getScenarioName();
}
