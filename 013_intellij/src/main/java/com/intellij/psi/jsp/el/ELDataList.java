package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

import java.util.List;

/**
 * The elements of a list or set construction.
 */
public interface ELDataList extends PsiElement {
  List<ELExpression> getELExpressionList();
}
