// Stand-in for the host's PSI pattern entry points.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PlatformPatterns {
  public static PsiElementPattern.Capture<PsiElement> psiElement() {
    return new PsiElementPattern.Capture<>(PsiElement.class);
  }

  public static <T extends PsiElement> PsiElementPattern.Capture<T> psiElement(Class<T> aClass) {
    return new PsiElementPattern.Capture<>(aClass);
  }

  public static PsiElementPattern.Capture<PsiElement> psiElement(com.intellij.psi.tree.IElementType type) {
    return psiElement().withElementType(type);
  }
}
