/*
 * Reports numbers written without a unit in a declaration whose property does not accept bare
 * integers, and offers a quick fix that inserts a unit. The visitor walks the terms of the
 * declaration's value one by one. A number token is reported when it has no following sibling and
 * its text is not exactly "0". In the "font" shorthand, a slash term marks the next number as
 * exempt, and any number clears that mark again.
 */
package com.intellij.psi.css.inspections.bugs;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.inspections.CssBaseInspection;
import com.intellij.psi.css.inspections.CssFixFactory;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.NotNull;

public class CssUnitlessNumberInspection extends CssBaseInspection {

  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.unitless.number");
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new CssElementVisitor() {
      @Override
      public void visitCssDeclaration(CssDeclaration cssDeclaration) {
        CssPropertyDescriptor descriptor = cssDeclaration.getDescriptor();
        // Declarations with no descriptor, and properties whose descriptor allows integers without
        // a suffix, get no check at all.
        if(descriptor == null || descriptor.allowsIntegerWithoutSuffix()) return;

        CssTermList termList = cssDeclaration.getValue();
        if(termList == null) return;

        boolean insideFont = false;
        boolean fontProperty = "font".equalsIgnoreCase(descriptor.getPropertyName());

        PsiElement[] children = termList.getChildren();

        for(PsiElement term : children) {
          PsiElement firstTermElement = term.getFirstChild();
          // The slash is a term of the list itself, so its own token type is tested rather than
          // that of its first child.
          if (fontProperty && term instanceof XmlToken && CssElementTypes.CSS_SLASH == ((XmlToken)term).getTokenType()) {
            insideFont = true;
          }

          if (firstTermElement != null) {
            // A number token sits two levels below the term, as the first child of the term's
            // first child.
            PsiElement child = firstTermElement.getFirstChild();
            boolean foundNumberTerm = false;
            if (child instanceof CssTokenImpl) {
              IElementType iElementType = ((CssTokenImpl)child).getElementType();
              if (iElementType == CssElementTypes.CSS_NUMBER) foundNumberTerm = true;
            }

            if (foundNumberTerm) {
              // Only the exact text "0" may omit a unit, so "0.0" or "00" are still reported.
              final boolean zeroValue = "0".equals(child.getText());
              // A unit follows the number token as its sibling: in "10px" the token has a next
              // sibling, while in "10" it has none and is reported.
              final PsiElement nextSibling = child.getNextSibling();
              if(!zeroValue && nextSibling == null && !insideFont) {
                holder.registerProblem(
                  firstTermElement, CssBundle.message("css.inspections.unitless.number.message", child.getText()),
                  ProblemHighlightType.GENERIC_ERROR_OR_WARNING, CssFixFactory.getInstance().insertUnitQualifier(cssDeclaration)
                );
              }
              // The font mark is cleared after any number, so in "12/1.5 serif" only the 1.5
              // directly after the slash is exempt.
              insideFont = false;
            }
          }
        }
      }
    };
  }
}
