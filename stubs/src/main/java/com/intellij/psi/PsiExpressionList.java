// Stand-in for the host's Java argument list.
package com.intellij.psi;

public interface PsiExpressionList extends PsiElement {
  default PsiExpression[] getExpressions() {
    return new PsiExpression[0];
  }
}
