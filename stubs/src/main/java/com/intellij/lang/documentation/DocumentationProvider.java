// Stand-in for the host's quick documentation provider: members answer plainly unless overridden.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

import java.util.List;

public interface DocumentationProvider {
  default String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) {
    return null;
  }

  default List<String> getUrlFor(PsiElement element, PsiElement originalElement) {
    return null;
  }

  default String generateDoc(PsiElement element, PsiElement originalElement) {
    return null;
  }

  default PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element) {
    return null;
  }

  default PsiElement getDocumentationElementForLink(PsiManager psiManager, String link, PsiElement context) {
    return null;
  }

  /** The image a documentation's HTML names by the spec, if the provider made it. */
  default java.awt.Image getLocalImageForElement(PsiElement element, String imageSpec) {
    return null;
  }
}
