// Stand-in for the host's Java method element.
package com.intellij.psi;

public interface PsiMethod extends PsiMember, PsiTypeParameterListOwner, PsiNamedElement {
  PsiMethod[] EMPTY_ARRAY = new PsiMethod[0];

  default String getName() {
    return null;
  }

  /** Null for a constructor. */
  default PsiType getReturnType() {
    return null;
  }

  default PsiParameterList getParameterList() {
    return null;
  }

  default boolean isConstructor() {
    return false;
  }

  default boolean isDeprecated() {
    return false;
  }

  default PsiCodeBlock getBody() {
    return null;
  }
}
