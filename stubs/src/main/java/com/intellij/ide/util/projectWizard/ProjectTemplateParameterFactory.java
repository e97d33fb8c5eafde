// Stand-in for the host's ProjectTemplateParameterFactory: plain.
package com.intellij.ide.util.projectWizard;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModifiableRootModel;

public abstract class ProjectTemplateParameterFactory {
  public abstract String getParameterId();

  public abstract WizardInputField createField(String defaultValue);

  public abstract String detectParameterValue(Project project);

  public abstract void applyResult(String value, ModifiableRootModel model);
}
