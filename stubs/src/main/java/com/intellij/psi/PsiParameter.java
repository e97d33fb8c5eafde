// Stand-in for the host's Java parameter element.
package com.intellij.psi;

public interface PsiParameter extends PsiModifierListOwner, PsiTarget {
  PsiParameter[] EMPTY_ARRAY = new PsiParameter[0];

  default PsiType getType() {
    return null;
  }

  default String getName() {
    return null;
  }
}
