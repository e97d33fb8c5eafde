/*
 * A PSI wrapper for a lambda's parameter node that lists the variables it declares.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.jsp.el.ELLambdaParameters;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ELLambdaParametersImpl extends ASTWrapperPsiElement implements ELLambdaParameters {
  public ELLambdaParametersImpl(ASTNode node) {
    super(node);
  }

  @Override
  public List<ELVariable> getELVariableList() {
    // Returns the direct variable children in source order, so (a, b) gives [a, b]. With no
    // variable children the list is empty.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, ELVariable.class);
  }
}
