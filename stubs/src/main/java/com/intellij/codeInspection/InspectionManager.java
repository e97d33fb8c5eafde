// Stand-in for the host's InspectionManager: plain.
package com.intellij.codeInspection;

public abstract class InspectionManager {
  /** A problem on the element: its description, fixes and highlighting kept. */
  public ProblemDescriptor createProblemDescriptor(com.intellij.psi.PsiElement element, String description, LocalQuickFix fix,
                                                   ProblemHighlightType highlightType, boolean onTheFly) {
    return new ProblemDescriptor() {
      @Override
      public com.intellij.psi.PsiElement getPsiElement() {
        return element;
      }

      @Override
      public String getDescriptionTemplate() {
        return description;
      }
    };
  }
}
