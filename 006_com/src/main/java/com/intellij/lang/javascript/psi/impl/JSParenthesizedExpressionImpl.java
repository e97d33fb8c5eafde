/*
 * A node for a parenthesized expression like (a + b), exposing the expression it wraps.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSParenthesizedExpressionImpl extends JSExpressionImpl implements JSParenthesizedExpression {
  public JSParenthesizedExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSExpression getInnerExpression() {
    // The wrapped expression is the only expression inside the parentheses, hence position 0.
    return expressionChild(0);
  }
}
