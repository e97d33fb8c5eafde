// Stand-in for the host's Java variable: plain.
package com.intellij.psi;

public interface PsiVariable extends PsiNamedElement {
  default PsiType getType() {
    return null;
  }

  default PsiIdentifier getNameIdentifier() {
    return null;
  }
}
