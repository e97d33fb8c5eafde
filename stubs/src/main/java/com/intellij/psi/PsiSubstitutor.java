// Stand-in for the host's type substitutor: substitutes nothing.
package com.intellij.psi;

public interface PsiSubstitutor {
  com.intellij.openapi.util.Key<PsiSubstitutor> KEY = com.intellij.openapi.util.Key.create("SUBSTITUTOR");
  PsiSubstitutor EMPTY = new PsiSubstitutor() {
  };

  /** The type with type parameters replaced; the stand-in replaces none. */
  default PsiType substitute(PsiType type) {
    return type;
  }

  default java.util.Map<PsiTypeParameter, PsiType> getSubstitutionMap() {
    return java.util.Collections.emptyMap();
  }

  default PsiSubstitutor putAll(PsiSubstitutor another) {
    return this;
  }
}
