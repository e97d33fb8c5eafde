// Stand-in for the host's PSI element that carries a name identifier, plain.
package com.intellij.psi;

public interface PsiNameIdentifierOwner extends PsiNamedElement {
  default PsiElement getNameIdentifier() {
    return null;
  }
}
