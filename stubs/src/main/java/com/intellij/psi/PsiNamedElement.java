// Stand-in for the host's named PSI element: a name, plain.
package com.intellij.psi;

public interface PsiNamedElement extends PsiElement {
  PsiNamedElement[] EMPTY_ARRAY = new PsiNamedElement[0];

  default String getName() {
    return null;
  }

  default PsiElement setName(String name) {
    return this;
  }
}
