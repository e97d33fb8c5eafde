package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.jsp.el.ELLiteralExpression;

public class ELLiteralExpressionImpl extends ELExpressionBase implements ELLiteralExpression {
  public ELLiteralExpressionImpl(ASTNode node) {
    super(node);
  }
}
