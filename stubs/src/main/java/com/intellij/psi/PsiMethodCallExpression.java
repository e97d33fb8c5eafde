// Stand-in for the host's Java method call: its arguments and the method it calls.
package com.intellij.psi;

public interface PsiMethodCallExpression extends PsiExpression {
  default PsiExpressionList getArgumentList() {
    return null;
  }

  default PsiMethod resolveMethod() {
    return null;
  }
}
