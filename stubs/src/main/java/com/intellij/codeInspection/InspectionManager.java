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

      @Override
      public LocalQuickFix[] getFixes() {
        return fix == null ? new LocalQuickFix[0] : new LocalQuickFix[]{fix};
      }
    };
  }

  /** A problem on the element with its fixes. */
  public ProblemDescriptor createProblemDescriptor(com.intellij.psi.PsiElement element, String description, boolean showTooltip,
                                                   ProblemHighlightType highlightType, boolean onTheFly, LocalQuickFix... fixes) {
    return createProblemDescriptor(element, element, description, highlightType, onTheFly, fixes);
  }

  /** A problem on the element with its fixes, highlighted as the type says. */
  public ProblemDescriptor createProblemDescriptor(com.intellij.psi.PsiElement element, String description, boolean showTooltip,
                                                   LocalQuickFix[] fixes, ProblemHighlightType highlightType) {
    return createProblemDescriptor(element, element, description, highlightType, true, fixes);
  }

  /** A problem on the range within the element. */
  public ProblemDescriptor createProblemDescriptor(com.intellij.psi.PsiElement element, com.intellij.openapi.util.TextRange rangeInElement,
                                                   String description, ProblemHighlightType highlightType, boolean onTheFly,
                                                   LocalQuickFix... fixes) {
    ProblemsHolder holder = new ProblemsHolder(this, element.getContainingFile(), onTheFly);
    holder.registerProblem(element, description, highlightType, rangeInElement, fixes);
    return holder.getResults().get(0);
  }

  /** A problem on the range from the start element to the end element (the start element keeps it). */
  public ProblemDescriptor createProblemDescriptor(com.intellij.psi.PsiElement startElement, com.intellij.psi.PsiElement endElement,
                                                   String description, ProblemHighlightType highlightType, boolean onTheFly,
                                                   LocalQuickFix... fixes) {
    ProblemsHolder holder = new ProblemsHolder(this, startElement.getContainingFile(), onTheFly);
    int start = startElement.getTextRange().getStartOffset();
    holder.registerProblem(startElement, description, highlightType,
                           new com.intellij.openapi.util.TextRange(0, endElement.getTextRange().getEndOffset() - start), fixes);
    return holder.getResults().get(0);
  }
}
