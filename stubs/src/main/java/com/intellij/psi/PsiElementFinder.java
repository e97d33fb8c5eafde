// Stand-in for the host's class finder extension.
package com.intellij.psi;

import com.intellij.psi.search.GlobalSearchScope;

public abstract class PsiElementFinder {
  public abstract PsiClass findClass(String qualifiedName, GlobalSearchScope scope);

  public abstract PsiClass[] findClasses(String qualifiedName, GlobalSearchScope scope);
}
