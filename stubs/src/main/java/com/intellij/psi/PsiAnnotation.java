// Stand-in for the host's Java annotation element.
package com.intellij.psi;

public interface PsiAnnotation extends PsiElement {
  PsiAnnotation[] EMPTY_ARRAY = new PsiAnnotation[0];

  default String getQualifiedName() {
    return null;
  }

  /** The value of the attribute; none where the annotation does not hold it. */
  default PsiAnnotationMemberValue findAttributeValue(String attributeName) {
    return null;
  }
}
