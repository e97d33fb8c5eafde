// Stand-in for the host's PSI pattern entry points (PSI elements, virtual files).
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PlatformPatterns extends StandardPatterns {
  public static PsiElementPattern.Capture<PsiElement> psiElement() {
    return new PsiElementPattern.Capture<>(PsiElement.class);
  }

  public static <T extends PsiElement> PsiElementPattern.Capture<T> psiElement(Class<T> aClass) {
    return new PsiElementPattern.Capture<>(aClass);
  }

  /**
   * A plain element pattern of the file class here; the host returns a file pattern.
   */
  public static <T extends com.intellij.psi.PsiFile> PsiElementPattern.Capture<T> psiFile(Class<T> fileClass) {
    return psiElement(fileClass);
  }

  public static VirtualFilePattern virtualFile() {
    return new VirtualFilePattern();
  }

  public static PsiElementPattern.Capture<PsiElement> psiElement(com.intellij.psi.tree.IElementType type) {
    return psiElement().withElementType(type);
  }
}
