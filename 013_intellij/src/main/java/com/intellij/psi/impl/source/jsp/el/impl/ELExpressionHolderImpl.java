/*
 * A PSI wrapper for the node holding an EL expression. It sends visitors to the EL-specific visit
 * method when they support it.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.jsp.el.ELElementVisitor;
import com.intellij.psi.jsp.el.ELExpressionHolder;

public class ELExpressionHolderImpl extends ASTWrapperPsiElement implements ELExpressionHolder {
  public ELExpressionHolderImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Visitors that are not EL visitors fall back to the generic visitElement, so ordinary PSI
    // visitors still reach the holder.
    if (visitor instanceof ELElementVisitor) ((ELElementVisitor)visitor).visitELExpressionHolder(this);
    else visitor.visitElement(this);
  }

  @Override
  public String toString() {
    return "ELExpressionHolder";
  }
}
