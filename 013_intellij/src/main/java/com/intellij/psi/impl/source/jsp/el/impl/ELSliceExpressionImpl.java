/*
 * An index EL node such as a[b], whose indexed expression is its first expression child.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELSliceExpression;
import com.intellij.psi.util.PsiTreeUtil;

public class ELSliceExpressionImpl extends ELExpressionBase implements ELSliceExpression {
  public ELSliceExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ELExpression getFrom() {
    // For a[b] this is a. ELResolveUtil treats it as the qualifier of b.
    return PsiTreeUtil.getChildOfType(this, ELExpression.class);
  }
}
