// Stand-in for the host's Java expression element.
package com.intellij.psi;

public interface PsiExpression extends PsiAnnotationMemberValue {
  default PsiType getType() {
    return null;
  }
}
