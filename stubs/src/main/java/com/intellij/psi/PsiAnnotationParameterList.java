// Stand-in for the host's annotation argument list element.
package com.intellij.psi;

public interface PsiAnnotationParameterList extends PsiElement {
  default PsiNameValuePair[] getAttributes() {
    return new PsiNameValuePair[0];
  }
}
