// Stand-in for the host's Java annotation element.
package com.intellij.psi;

public interface PsiAnnotation extends PsiElement {
  PsiAnnotation[] EMPTY_ARRAY = new PsiAnnotation[0];
  String DEFAULT_REFERENCED_METHOD_NAME = "value";

  default String getQualifiedName() {
    return null;
  }

  /** The value of the attribute; none where the annotation does not hold it. */
  default PsiAnnotationMemberValue findAttributeValue(String attributeName) {
    PsiAnnotationParameterList list = getParameterList();
    for (PsiNameValuePair pair : list == null ? new PsiNameValuePair[0] : list.getAttributes()) {
      String name = pair.getName() == null ? DEFAULT_REFERENCED_METHOD_NAME : pair.getName();
      if (name.equals(attributeName == null ? DEFAULT_REFERENCED_METHOD_NAME : attributeName)) return pair.getValue();
    }
    return null;
  }

  /** The value the annotation itself gives the attribute (the stand-in knows no defaults, so as above). */
  default PsiAnnotationMemberValue findDeclaredAttributeValue(String attributeName) {
    return findAttributeValue(attributeName);
  }

  default PsiAnnotationParameterList getParameterList() {
    return null;
  }
}
