/*
 * Flags type annotations in JavaScript code: a variable's type element and a function's return
 * type element each get a problem with the same message and no quick fixes. Function expressions
 * are routed through the function-declaration handler, so both kinds of function are checked the
 * same way.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class ES6ValidationInspection extends JSInspection {
  @Override
  @NotNull
  protected PsiElementVisitor createVisitor(final ProblemsHolder holder, final LocalInspectionToolSession session) {
    final JSElementVisitor visitor = new JSElementVisitor() {
      @Override
      public void visitJSVariable(final JSVariable node) {
        // Variables without a type element are not reported.
        final PsiElement typeElement = node.getTypeElement();
        if (typeElement != null) {
          holder.registerProblem(
            typeElement,
            JSBundle.message("es6.validation.types.are.not.supported"),
            new LocalQuickFix[0]
          );
        }
      }

      @Override
      public void visitJSFunctionExpression(final JSFunctionExpression node) {
        // Delegates so that function expressions get the same return-type check as declarations.
        visitJSFunctionDeclaration(node);
      }

      @Override
      public void visitJSFunctionDeclaration(final JSFunction node) {
        final PsiElement typeElement = node.getReturnTypeElement();
        if (typeElement != null) {
          holder.registerProblem(
            typeElement,
            JSBundle.message("es6.validation.types.are.not.supported"),
            new LocalQuickFix[0]
          );
        }
      }
    };

    return visitor;
  }
}
