// Stand-in for the host's Java object creation: its arguments and the constructor it calls.
package com.intellij.psi;

public interface PsiNewExpression extends PsiExpression {
  default PsiExpressionList getArgumentList() {
    return null;
  }

  default PsiMethod resolveConstructor() {
    return null;
  }
}
