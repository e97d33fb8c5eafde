// Stand-in for the host's expression context, plain.
package com.intellij.codeInsight.template;

public interface ExpressionContext {
  /** The element at the start of the expression's range. */
  default com.intellij.psi.PsiElement getPsiElementAtStartOffset() {
    return null;
  }
}
