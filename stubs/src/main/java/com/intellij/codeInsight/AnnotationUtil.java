// Stand-in for the host's annotation helpers: annotations by qualified name, through superclasses when asked.
package com.intellij.codeInsight;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;

public class AnnotationUtil {
  /** The first of the annotations that the owner carries; null for none. */
  public static com.intellij.psi.PsiAnnotation findAnnotation(PsiModifierListOwner owner, String... annotationFqns) {
    PsiModifierList list = owner == null ? null : owner.getModifierList();
    for (String fqn : list == null ? new String[0] : annotationFqns) {
      if (list.findAnnotation(fqn) != null) return list.findAnnotation(fqn);
    }
    return null;
  }

  /** Whether the owner carries the annotation; with checkHierarchy a class also counts its supers' annotations. */
  public static boolean isAnnotated(PsiModifierListOwner owner, String annotationFqn, boolean checkHierarchy) {
    PsiModifierList list = owner.getModifierList();
    if (list != null && list.findAnnotation(annotationFqn) != null) return true;
    if (checkHierarchy && owner instanceof PsiClass) {
      for (PsiClass s : ((PsiClass)owner).getSupers()) {
        if (isAnnotated(s, annotationFqn, true)) return true;
      }
    }
    return false;
  }
}
