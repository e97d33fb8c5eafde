/*
 * Wraps a super-expression node as an expression, adding only the JSSuperExpression interface to
 * JSExpressionImpl.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;

public class JSSuperExpressionImpl extends JSExpressionImpl implements JSSuperExpression {
  public JSSuperExpressionImpl(ASTNode node) {
    super(node);
  }
}
