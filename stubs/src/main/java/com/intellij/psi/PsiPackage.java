// Stand-in for the host's PsiPackage: a qualified name; packages are those of the in-memory Java classes.
package com.intellij.psi;

public class PsiPackage extends com.intellij.openapi.util.UserDataHolderBase implements PsiElement {
  private final String myQualifiedName;

  public PsiPackage() {
    this("");
  }

  public PsiPackage(String qualifiedName) {
    myQualifiedName = qualifiedName;
  }

  public String getQualifiedName() {
    return myQualifiedName;
  }

  /** The package's directories in the scope; the stand-in's packages have none. */
  public PsiDirectory[] getDirectories(com.intellij.psi.search.GlobalSearchScope scope) {
    return PsiDirectory.EMPTY_ARRAY;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PsiPackage && ((PsiPackage)o).myQualifiedName.equals(myQualifiedName);
  }

  @Override
  public int hashCode() {
    return myQualifiedName.hashCode();
  }
}
