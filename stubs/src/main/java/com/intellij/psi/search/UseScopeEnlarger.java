// Stand-in for the host's use scope extension.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public abstract class UseScopeEnlarger {
  public abstract SearchScope getAdditionalUseScope(PsiElement element);
}
