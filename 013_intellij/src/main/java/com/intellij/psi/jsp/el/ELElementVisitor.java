/*
 * Visitor base whose EL callbacks fall back upward: variables go to visitELExpression, and
 * expressions and holders go to visitElement.
 */
package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElementVisitor;

public abstract class ELElementVisitor extends PsiElementVisitor {
  public void visitELExpression(ELExpression expression) {
    visitElement(expression);
  }

  public void visitELVariableExpression(ELVariable variable) {
    visitELExpression(variable);
  }

  public void visitELExpressionHolder(ELExpressionHolder holder) {
    visitElement(holder);
  }
}
