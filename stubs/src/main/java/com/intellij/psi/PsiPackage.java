// Stand-in for the host's PsiPackage: plain.
package com.intellij.psi;

public class PsiPackage extends com.intellij.openapi.util.UserDataHolderBase implements PsiElement {
  /** The package's directories in the scope; the stand-in's packages have none. */
  public PsiDirectory[] getDirectories(com.intellij.psi.search.GlobalSearchScope scope) {
    return PsiDirectory.EMPTY_ARRAY;
  }
}
