/*
 * Extends EL validation for SpEL: after the base checks, a reference that is not an ELReference
 * and resolves to nothing is reported, unless the variable's text range is empty.
 */
package com.intellij.spring.el;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.jsp.ELValidationInspection;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.el.impl.ELReference;
import com.intellij.psi.jsp.el.ELVariable;

import org.jetbrains.annotations.NotNull;

public class SpringElInspection extends ELValidationInspection {
  @Override
  protected void checkVariableReference(ELVariable variable, PsiReference reference, boolean isOnTheFly, ProblemsHolder holder) {
    super.checkVariableReference(variable, reference, isOnTheFly, holder);

    // ELReference instances are left to the base class, so only other reference kinds get this
    // extra report.
    if (!(reference instanceof ELReference) && reference.resolve() == null) {
      if (!variable.getTextRange().isEmpty()) {
        holder.registerProblem(reference);
      }
    }
  }

  @NotNull
  public String getShortName() {
    return "SpringElInspection";
  }
}
