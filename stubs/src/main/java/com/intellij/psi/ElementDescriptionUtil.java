// Stand-in for the host's ElementDescriptionUtil: plain.
package com.intellij.psi;

public class ElementDescriptionUtil {
  /** The element's name, or its text when it has no name. */
  public static String getElementDescription(PsiElement element, ElementDescriptionLocation location) {
    return element instanceof PsiNamedElement && ((PsiNamedElement)element).getName() != null ? ((PsiNamedElement)element).getName() : element.getText();
  }
}
