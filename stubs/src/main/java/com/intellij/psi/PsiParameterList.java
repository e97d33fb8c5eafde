// Stand-in for the host's Java parameter list element.
package com.intellij.psi;

public interface PsiParameterList extends PsiElement {
  default PsiParameter[] getParameters() {
    return PsiParameter.EMPTY_ARRAY;
  }

  default int getParametersCount() {
    return getParameters().length;
  }
}
