// Stand-in for the host's context a run configuration is made from: the location of the chosen PSI element.
package com.intellij.execution.actions;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class ConfigurationContext {
  private final Location<PsiElement> myLocation;

  public ConfigurationContext(PsiElement element) {
    myLocation = PsiLocation.fromPsiElement(element);
  }

  public Location getLocation() {
    return myLocation;
  }

  public PsiElement getPsiLocation() {
    return myLocation != null ? myLocation.getPsiElement() : null;
  }

  public Project getProject() {
    return myLocation != null ? myLocation.getProject() : null;
  }
}
