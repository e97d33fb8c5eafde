package com.intellij.psi.jsp.el;

import com.intellij.psi.PsiElement;

import java.util.List;

/**
 * The parenthesized parameters of a lambda.
 */
public interface ELLambdaParameters extends PsiElement {
  List<ELVariable> getELVariableList();
}
