/*
 * A conditional EL expression node that finds its branches by their position among its direct
 * expression children. A branch that is missing gives null.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.jsp.el.ELConditionalExpression;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ELConditionalExpressionImpl extends ELExpressionBase implements ELConditionalExpression {
  public ELConditionalExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ELExpression getThen() {
    List<ELExpression> expressions = PsiTreeUtil.getChildrenOfTypeAsList(this, ELExpression.class);
    // In a ? b : c the expression children are a, b and c, so b is returned. With incomplete text
    // such as a ?, only one child exists and the result is null.
    return expressions.size() < 2 ? null : expressions.get(1);
  }

  @Override
  public ELExpression getElse() {
    List<ELExpression> expressions = PsiTreeUtil.getChildrenOfTypeAsList(this, ELExpression.class);
    // The else-branch exists only once a third expression child has been parsed.
    return expressions.size() < 3 ? null : expressions.get(2);
  }
}
