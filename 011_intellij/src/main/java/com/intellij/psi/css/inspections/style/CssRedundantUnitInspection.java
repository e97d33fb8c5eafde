/*
 * Reports a unit written after a literal zero in a declaration value, such as the "px" in "0px",
 * and offers a quick fix that deletes that unit. The visitor walks each term of the value and
 * looks at the number token and its next sibling. The fix removes only that sibling inside a write
 * command.
 */
package com.intellij.psi.css.inspections.style;

import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementType;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class CssRedundantUnitInspection extends CssBaseInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return CssBundle.message("css.inspections.redundant.unit");
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean onTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitCssDeclaration(CssDeclaration d) {
        final CssPropertyDescriptor propertyDescriptor = d.getDescriptor();
        // Declarations with no property descriptor are not checked.
        if (propertyDescriptor == null) return;

        CssTermList value = d.getValue();
        if (value == null) return;
        // Each child of the term list holds a term, whose first child is the token whose type and
        // text are tested below.
        for (PsiElement termListElement : value.getChildren()) {
          PsiElement termElement = termListElement.getFirstChild();
          if (termElement == null) continue;

          PsiElement termText = termElement.getFirstChild();
          boolean isNumberTerm = false;
          if (termText instanceof CssTokenImpl) {
            final IElementType elementType = ((CssTokenImpl)termText).getElementType();
            isNumberTerm = (elementType == CssElementTypes.CSS_NUMBER);
          }

          if (!isNumberTerm) continue;
          // Only the exact text "0" counts, so "0.0" or "00" followed by a unit is not reported.
          boolean isZeroValue = "0".equals(termText.getText());
          PsiElement unit = termText.getNextSibling();
          // For "0px" the number token is "0" and its next sibling is "px"; a whitespace sibling,
          // as in "0 auto", means no unit follows.
          if (isZeroValue && unit != null && !(unit instanceof PsiWhiteSpace)) {
            holder.registerProblem(
              unit,
              CssBundle.message("css.inspections.redundant.unit.message", unit.getText()),
              ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
              new RemoveUnitQualifier()
            );
          }
        }
      }
    };
  }

  /**
   * Deletes the element the problem was registered on, which is the unit token.
   */
  private static class RemoveUnitQualifier extends LocalQuickFixBase {
    public RemoveUnitQualifier() {
      super(CssBundle.message("css.inspections.redundant.unit.fix.message"));
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      final PsiElement psiElement = descriptor.getPsiElement();
      if (psiElement == null || !psiElement.isValid()) return;
      // Deletes only CSS PSI elements or nodes with a CSS element type.
      if (!(psiElement instanceof CssElement || psiElement.getNode().getElementType() instanceof CssElementType)) return;

      new WriteCommandAction(project, psiElement.getContainingFile()) {
        @Override
        protected void run(@NotNull Result result) throws Throwable {
          // Validity is checked again because the tree may change before the write command runs.
          if (!psiElement.isValid()) return;
          psiElement.delete();
        }
      }.execute();
    }
  }
}
