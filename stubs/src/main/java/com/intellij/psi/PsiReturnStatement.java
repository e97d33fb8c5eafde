// Stand-in for the host's Java return statement.
package com.intellij.psi;

public interface PsiReturnStatement extends PsiElement {
  default PsiExpression getReturnValue() {
    return null;
  }
}
