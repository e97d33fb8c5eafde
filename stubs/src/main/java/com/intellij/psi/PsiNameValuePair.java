// Stand-in for the host's annotation attribute (name = value) element.
package com.intellij.psi;

public interface PsiNameValuePair extends PsiElement {
  /** The attribute's name; null for the default attribute written without one. */
  default String getName() {
    return null;
  }

  default PsiAnnotationMemberValue getValue() {
    return null;
  }
}
