/*
 * Gives PSI access to a definition expression, which wraps one expression and takes its name from
 * a reference.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSDefinitionExpressionImpl extends JSExpressionImpl implements JSDefinitionExpression {
  public JSDefinitionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSExpression getExpression() {
    return expressionChild(0);
  }

  @Override
  public String getName() {
    JSExpression expression = getExpression();
    // When the wrapped expression is the reference x, the name is x. For any other expression
    // kind, or none, the name is null.
    return expression instanceof JSReferenceExpression ? ((JSReferenceExpression)expression).getReferencedName() : null;
  }
}
