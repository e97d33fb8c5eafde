package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

import java.util.List;

/**
 * The arguments of a call, in parentheses.
 */
public interface ELParameterList extends PsiElement {
  List<ELExpression> getELExpressionList();

  ELExpression[] getParameters();
}
