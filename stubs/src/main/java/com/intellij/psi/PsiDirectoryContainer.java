// Stand-in for the host's PSI element made of directories (a package).
package com.intellij.psi;

import com.intellij.psi.search.GlobalSearchScope;

public interface PsiDirectoryContainer extends PsiElement {
  PsiDirectory[] getDirectories();

  PsiDirectory[] getDirectories(GlobalSearchScope scope);
}
