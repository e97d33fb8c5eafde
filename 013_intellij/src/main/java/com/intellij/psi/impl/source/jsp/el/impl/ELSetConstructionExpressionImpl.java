/*
 * A set construction EL node, e.g. {1, 2}. Its elements sit in a data-list child, and ELParserUtil
 * computes its Java type.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELDataList;
import com.intellij.psi.jsp.el.ELSetConstructionExpression;
import com.intellij.psi.util.PsiTreeUtil;

public class ELSetConstructionExpressionImpl extends ELExpressionBase implements ELSetConstructionExpression {
  public ELSetConstructionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ELDataList getELDataList() {
    // Null when no data-list child was parsed.
    return PsiTreeUtil.getChildOfType(this, ELDataList.class);
  }

  @Override
  public PsiType getType() {
    // Type computation is shared through ELParserUtil with the list and map construction nodes.
    return ELParserUtil.getType(this);
  }
}
