/*
 * A unary EL expression node, such as -x or !x, whose operator ELParserUtil reads from the node.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELUnaryExpression;
import com.intellij.psi.tree.IElementType;

public class ELUnaryExpressionImpl extends ELExpressionBase implements ELUnaryExpression {
  public ELUnaryExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public IElementType getOperationSign() {
    // Returns the operator's element type rather than its text, so callers compare it against
    // token types.
    return ELParserUtil.getOperationSign(this);
  }
}
