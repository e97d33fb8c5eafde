// Stand-in for the host's rename refactoring: gives each element its new name (no usages are searched).
package com.intellij.refactoring.rename;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenameProcessor {
  private final Map<PsiElement, String> myRenames = new LinkedHashMap<>();
  private boolean myPreviewUsages;

  public RenameProcessor(Project project, PsiElement element, String newName, boolean searchInComments, boolean searchTextOccurrences) {
    myRenames.put(element, newName);
  }

  public void setPreviewUsages(boolean previewUsages) {
    myPreviewUsages = previewUsages;
  }

  public void addElement(PsiElement element, String newName) {
    myRenames.put(element, newName);
  }

  protected boolean isGlobalUndoAction() {
    return false;
  }

  /**
   * Only calls setName on each named element, unlike the IDE's processor, which also finds and
   * updates references; search options and preview are ignored.
   */
  public void run() {
    for (Map.Entry<PsiElement, String> rename : myRenames.entrySet()) {
      if (rename.getKey() instanceof PsiNamedElement) ((PsiNamedElement)rename.getKey()).setName(rename.getValue());
    }
  }
}
