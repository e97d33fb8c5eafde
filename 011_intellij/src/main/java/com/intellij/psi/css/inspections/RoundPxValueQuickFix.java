/*
 * Quick fix that replaces a fractional pixel number with the nearest whole number. It acts only on
 * CssTokenImpl elements, and shows an error hint when the token text cannot be parsed as a double.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import org.jetbrains.annotations.NotNull;

class RoundPxValueQuickFix extends LocalQuickFixBase {
  private static final String EMPTY_STRING = "";

  public RoundPxValueQuickFix() {
    super(CssBundle.message("css.inspections.float.px.length.fix.message"));
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();

    if (element instanceof CssTokenImpl) {
      String tokenText = element.getText();

      try {
        // Math.round rounds halves toward positive infinity: "12.5" becomes "13", "12.4" becomes
        // "12" and "-1.5" becomes "-1". The whole token text must parse as a double.
        double val = Double.parseDouble(tokenText);
        ((CssTokenImpl)element).replaceWithText(String.valueOf(Math.round(val)));
      } catch (NumberFormatException e) {
        CommonRefactoringUtil.showErrorHint(project, null, CssBundle.message("css.inspections.float.px.length.fix.error",
                                                                             tokenText), EMPTY_STRING, null);
      }
    }
  }
}
