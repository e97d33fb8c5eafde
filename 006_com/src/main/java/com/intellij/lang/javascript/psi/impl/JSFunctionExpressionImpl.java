/*
 * A function written as an expression, reusing all of JSFunctionBaseImpl. The only difference is
 * that it sends visitors to the function-expression callback instead of the declaration callback.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.psi.PsiElementVisitor;

public class JSFunctionExpressionImpl extends JSFunctionBaseImpl implements JSFunctionExpression {
  public JSFunctionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSFunctionExpression(this);
    else visitor.visitElement(this);
  }

  @Override
  public String getName() {
    return super.getName();
  }
}
