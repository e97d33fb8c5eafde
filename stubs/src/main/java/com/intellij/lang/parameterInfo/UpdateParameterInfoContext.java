// Stand-in for the host's context of a parameter hint being updated: the parameter at the caret.
package com.intellij.lang.parameterInfo;

import com.intellij.psi.PsiElement;

public interface UpdateParameterInfoContext extends ParameterInfoContext {
  void setCurrentParameter(int index);

  PsiElement getParameterOwner();
}
