// Stand-in for the host's Java modifier list element.
package com.intellij.psi;

/**
 * Unlike the platform, no modifier is ever present here, setting one does nothing, and
 * addAnnotation adds nothing and returns null.
 */
public interface PsiModifierList extends PsiElement {
  default boolean hasModifierProperty(String name) {
    return false;
  }

  default void setModifierProperty(String name, boolean value) {
  }

  default PsiAnnotation[] getAnnotations() {
    return PsiAnnotation.EMPTY_ARRAY;
  }

  default PsiAnnotation findAnnotation(String qualifiedName) {
    for (PsiAnnotation a : getAnnotations()) {
      if (qualifiedName.equals(a.getQualifiedName())) return a;
    }
    return null;
  }

  default PsiAnnotation addAnnotation(String qualifiedName) {
    return null;
  }
}
