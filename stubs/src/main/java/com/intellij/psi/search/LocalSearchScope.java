// Stand-in for the host's scope of given elements: the stored elements.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public class LocalSearchScope extends SearchScope {
  private final PsiElement[] myScope;
  private final String myDisplayName;

  public LocalSearchScope(PsiElement... scope) {
    this(scope, "");
  }

  public LocalSearchScope(PsiElement[] scope, String displayName) {
    myScope = scope;
    myDisplayName = displayName;
  }

  public PsiElement[] getScope() {
    return myScope;
  }

  @Override
  public String getDisplayName() {
    return myDisplayName;
  }
}
