// Stand-in for the host's handler of documentation links a provider fetches itself: plain interface.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

public interface ExternalDocumentationHandler {
  boolean handleExternal(PsiElement element, PsiElement originalElement);

  boolean handleExternalLink(PsiManager psiManager, String link, PsiElement context);

  boolean canFetchDocumentationLink(String link);

  String fetchExternalDocumentation(String link, PsiElement element);
}
