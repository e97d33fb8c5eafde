/*
 * Reports EL variable references that resolve to nothing. The visitor skips every element that is
 * not an EL variable and passes each reference of a variable to checkVariableReference, which
 * subclasses may override. Only non-soft ELReference instances with zero resolve results are
 * registered.
 */
package com.intellij.codeInspection.jsp;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.el.impl.ELReference;
import com.intellij.psi.jsp.el.ELVariable;

/**
 * EL validation: every reference of an EL variable is checked; an EL reference that is not soft and resolves to nothing is
 * reported.
 */
public class ELValidationInspection extends LocalInspectionTool {
  @Override
  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (!(element instanceof ELVariable)) return;
        for (PsiReference reference : element.getReferences()) {
          checkVariableReference((ELVariable)element, reference, isOnTheFly, holder);
        }
      }
    };
  }

  protected void checkVariableReference(ELVariable variable, PsiReference reference, boolean isOnTheFly, ProblemsHolder holder) {
    // Soft references may stay unresolved, so they are skipped. A reference with any multiResolve
    // result is not reported.
    if (reference instanceof ELReference && !reference.isSoft() && ((ELReference)reference).multiResolve(false).length == 0) {
      holder.registerProblem(reference);
    }
  }
}
