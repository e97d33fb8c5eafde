// Stand-in for the host's generics helpers: the stand-in's types carry no wildcards, so they stay as they are.
package com.intellij.psi;

public class GenericsUtil {
  public static PsiType eliminateWildcards(PsiType type) {
    return type;
  }

  public static PsiSubstitutor substituteByParameterName(PsiClass aClass, PsiSubstitutor substitutor) {
    return substitutor;
  }
}
