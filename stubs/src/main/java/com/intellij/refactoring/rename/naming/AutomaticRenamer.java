// Stand-in for the host's renamer of related elements: the elements the subclass collects, each with its suggested new name (no dialog).
package com.intellij.refactoring.rename.naming;

import com.intellij.psi.PsiNamedElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AutomaticRenamer {
  protected final List<PsiNamedElement> myElements = new ArrayList<>();
  private final Map<PsiNamedElement, String> myRenames = new LinkedHashMap<>();

  /** Each collected element named the old name is to get the new name. */
  protected void suggestAllNames(String oldClassName, String newClassName) {
    for (PsiNamedElement element : myElements) {
      if (oldClassName.equals(element.getName())) myRenames.put(element, newClassName);
    }
  }

  public List<PsiNamedElement> getElements() {
    return myElements;
  }

  public String getNewName(PsiNamedElement element) {
    return myRenames.get(element);
  }

  public abstract String getDialogTitle();

  public abstract String getDialogDescription();

  public abstract String entityName();
}
