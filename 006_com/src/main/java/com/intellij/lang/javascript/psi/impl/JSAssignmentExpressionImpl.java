/*
 * Treats an assignment as a binary expression. Operands and operator come from
 * JSBinaryExpressionImpl, and only visitor dispatch changes, to visitJSAssignmentExpression, so
 * that visitors can tell assignments apart.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;

/**
 * An assignment: a binary expression with its own visit.
 */
public class JSAssignmentExpressionImpl extends JSBinaryExpressionImpl implements JSAssignmentExpression {
  public JSAssignmentExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSAssignmentExpression(this);
    else visitor.visitElement(this);
  }
}
