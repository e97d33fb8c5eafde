/*
 * Gives PSI access to a switch case clause, taking the case value from its expression children.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSCaseClauseImpl extends JSElementImpl implements JSCaseClause {
  public JSCaseClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSCaseClause(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSExpression getCaseExpression() {
    // The first expression child, so in case 1: that is 1. Null when the clause has no expression
    // child.
    return expressionChild(0);
  }
}
