// Stand-in for the host's Java field element.
package com.intellij.psi;

public interface PsiField extends PsiMember, PsiNamedElement {
  PsiField[] EMPTY_ARRAY = new PsiField[0];

  default PsiType getType() {
    return null;
  }

  default String getName() {
    return null;
  }

  default boolean isDeprecated() {
    return false;
  }
}
