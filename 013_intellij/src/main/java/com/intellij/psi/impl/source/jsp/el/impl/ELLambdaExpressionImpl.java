/*
 * A lambda EL expression node. ELParserUtil gathers the variables it declares from this node.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELLambdaExpression;
import com.intellij.psi.jsp.el.ELVariable;

import java.util.List;

public class ELLambdaExpressionImpl extends ELExpressionBase implements ELLambdaExpression {
  public ELLambdaExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public List<ELVariable> getVariables() {
    // The lookup is delegated rather than done as a direct child search here.
    return ELParserUtil.getVariables(this);
  }
}
