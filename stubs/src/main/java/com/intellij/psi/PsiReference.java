// Stand-in for the host's PSI reference interface: nothing the parts call yet.
package com.intellij.psi;

public interface PsiReference {
  default PsiElement resolve() {
    return null;
  }
}
