/*
 * Function-expression PSI on the TypeScript function base. JS visitors are sent to
 * visitJSFunctionExpression, which falls through to visitJSElement and never reaches the
 * declaration method.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;

public class TypeScriptFunctionExpressionImpl extends TypeScriptFunctionBaseImpl implements com.intellij.lang.javascript.psi.JSFunctionExpression {
  public TypeScriptFunctionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) {
      ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitJSFunctionExpression(this);
    }
    else visitor.visitElement(this);
  }

  @Override
  public String getName() {
    return super.getName();
  }
}
