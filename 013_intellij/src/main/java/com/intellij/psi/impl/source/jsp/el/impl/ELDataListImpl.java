/*
 * A PSI wrapper for an EL data list node that exposes its direct expression children in source
 * order.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.jsp.el.ELDataList;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ELDataListImpl extends ASTWrapperPsiElement implements ELDataList {
  public ELDataListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public List<ELExpression> getELExpressionList() {
    // Only direct children count, so expressions nested inside an element are reached through that
    // element.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ELExpression.class);
  }
}
