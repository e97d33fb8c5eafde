// Stand-in for the Cucumber plug-in's step PSI (a Gherkin step of a scenario): plain.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

public interface GherkinStep extends PsiElement {
  /** The step's text after its keyword. */
  String getStepName();

  /** The scenario (or background) that holds the step. */
  GherkinStepsHolder getStepHolder();
}
