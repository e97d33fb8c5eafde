/*
 * A map construction EL node, e.g. {'a': 1}. Its entries sit in an entry-list child, and
 * ELParserUtil computes its Java type.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELMapConstructionExpression;
import com.intellij.psi.jsp.el.ELMapEntryList;
import com.intellij.psi.util.PsiTreeUtil;

public class ELMapConstructionExpressionImpl extends ELExpressionBase implements ELMapConstructionExpression {
  public ELMapConstructionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ELMapEntryList getELMapEntryList() {
    // Null when no entry-list child was parsed.
    return PsiTreeUtil.getChildOfType(this, ELMapEntryList.class);
  }

  @Override
  public PsiType getType() {
    // Type computation is shared through ELParserUtil with the list and set construction nodes.
    return ELParserUtil.getType(this);
  }
}
