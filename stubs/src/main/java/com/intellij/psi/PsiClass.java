// Stand-in for the host's Java class element: members answer plainly.
package com.intellij.psi;

public interface PsiClass extends PsiMember, PsiTypeParameterListOwner {
  PsiClass[] EMPTY_ARRAY = new PsiClass[0];

  default String getQualifiedName() {
    return null;
  }

  default String getName() {
    return null;
  }
}
