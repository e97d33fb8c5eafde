// Stand-in for the host's completion helpers: there is no completion copy of files, so an element is its own original.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

public class CompletionUtil {
  private CompletionUtil() {
  }

  public static <T extends PsiElement> T getOriginalOrSelf(T element) {
    return element;
  }

  public static <T extends PsiElement> T getOriginalElement(T element) {
    return element;
  }
}
