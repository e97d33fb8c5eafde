/*
 * PSI for a return statement. The returned value is the first expression child, found by the
 * inherited expressionChild(0).
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSReturnStatementImpl extends JSStatementImpl implements JSReturnStatement {
  public JSReturnStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // Only JSElementVisitors get the return-specific callback. Plain platform visitors still see
    // the element through visitElement instead of missing it.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSReturnStatement(this);
    else visitor.visitElement(this);
  }

  @Override
  public JSExpression getExpression() {
    return expressionChild(0);
  }
}
