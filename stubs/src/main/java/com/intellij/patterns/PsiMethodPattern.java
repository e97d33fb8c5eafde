// Stand-in for the host's Java method pattern: the name and the containing class.
package com.intellij.patterns;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;

public class PsiMethodPattern extends PsiElementPattern<PsiMethod, PsiMethodPattern> {
  PsiMethodPattern() {
    super(PsiMethod.class);
  }

  public PsiMethodPattern withName(String name) {
    return with(e -> name.equals(((PsiMethod)e).getName()));
  }

  public PsiMethodPattern withName(ElementPattern<String> name) {
    return with(e -> name.accepts(((PsiMethod)e).getName()));
  }

  public PsiMethodPattern withAnnotation(String qualifiedName) {
    return with(e -> com.intellij.codeInsight.AnnotationUtil.isAnnotated((PsiMethod)e, qualifiedName, false));
  }

  /** A method of the class (or of a class it extends). */
  public PsiMethodPattern inClass(String classQualifiedName) {
    return with(e -> {
      PsiClass aClass = ((PsiMethod)e).getContainingClass();
      return aClass != null && (classQualifiedName.equals(aClass.getQualifiedName()) ||
                                com.intellij.psi.util.InheritanceUtil.isInheritor(aClass, classQualifiedName));
    });
  }
}
