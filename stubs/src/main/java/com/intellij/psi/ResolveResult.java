// Stand-in for the host's ResolveResult: an element and whether it is a valid target.
package com.intellij.psi;

public interface ResolveResult {
  ResolveResult[] EMPTY_ARRAY = new ResolveResult[0];

  default PsiElement getElement() {
    return null;
  }

  default boolean isValidResult() {
    return getElement() != null;
  }
}
