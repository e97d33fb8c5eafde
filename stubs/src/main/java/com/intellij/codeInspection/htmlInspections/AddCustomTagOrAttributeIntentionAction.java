// Stand-in for the XML plug-in's fix that adds a custom tag name to the unknown-tag inspection's list: the list lives in the inspection, which is not here.
package com.intellij.codeInspection.htmlInspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class AddCustomTagOrAttributeIntentionAction implements LocalQuickFix {
  private final String myName;
  private final String myText;

  public AddCustomTagOrAttributeIntentionAction(Key<?> inspectionKey, String name, String text) {
    myName = name;
    myText = text;
  }

  @Override
  public String getName() {
    return myText;
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
  }
}
