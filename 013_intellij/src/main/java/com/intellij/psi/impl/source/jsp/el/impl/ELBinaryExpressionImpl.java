package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import com.intellij.psi.jsp.el.ELBinaryExpression;
import com.intellij.psi.tree.IElementType;

/**
 * An addition, multiplication or condition: left operand, operator token, right operand.
 */
public class ELBinaryExpressionImpl extends ELExpressionBase implements ELBinaryExpression {
  public ELBinaryExpressionImpl(ASTNode node) {
    super(node);
  }

  /** The first token between the operands. */
  @Override
  public IElementType getOperationSign() {
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getFirstChildNode() == null && child.getElementType() != TokenType.WHITE_SPACE && child.getPsi() == child) {
        return child.getElementType();
      }
    }
    return null;
  }
}
