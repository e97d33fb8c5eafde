// Stand-in for the host's ProblemDescriptor: plain.
package com.intellij.codeInspection;

public interface ProblemDescriptor {
  default com.intellij.psi.PsiElement getPsiElement() {
    return null;
  }

  default String getDescriptionTemplate() {
    return null;
  }

  default ProblemHighlightType getHighlightType() {
    return ProblemHighlightType.GENERIC_ERROR_OR_WARNING;
  }

  /** The range of the problem inside its element; null for the whole element. */
  default com.intellij.openapi.util.TextRange getTextRangeInElement() {
    return null;
  }

  default LocalQuickFix[] getFixes() {
    return new LocalQuickFix[0];
  }
}
