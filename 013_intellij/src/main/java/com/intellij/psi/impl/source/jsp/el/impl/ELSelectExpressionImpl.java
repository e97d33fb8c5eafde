/*
 * A select EL node such as a.b that holds its qualifier and the selected name as expression
 * children. ELResolveUtil takes the earlier sibling as the qualifier of a name.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELSelectExpression;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ELSelectExpressionImpl extends ELExpressionBase implements ELSelectExpression {
  public ELSelectExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public List<ELExpression> getELExpressionList() {
    // For a.b the list is [a, b]. resolveContextAsType resolves its last element to find the
    // value's type.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ELExpression.class);
  }

  @Override
  public ELExpression getFrom() {
    // The first expression child, so for a.b this is a.
    return PsiTreeUtil.getChildOfType(this, ELExpression.class);
  }

  @Override
  public ELVariable getField() {
    // The selected field variable is derived by ELParserUtil rather than read by position here.
    return ELParserUtil.getField(this);
  }
}
