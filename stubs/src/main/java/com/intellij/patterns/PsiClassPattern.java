// Stand-in for the host's Java class pattern: annotations and kind.
package com.intellij.patterns;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiClass;

public class PsiClassPattern extends PsiElementPattern<PsiClass, PsiClassPattern> {
  PsiClassPattern() {
    super(PsiClass.class);
  }

  public PsiClassPattern nonAnnotationType() {
    return with(e -> !((PsiClass)e).isAnnotationType());
  }

  public PsiClassPattern withAnnotation(String qualifiedName) {
    return with(e -> AnnotationUtil.isAnnotated((PsiClass)e, qualifiedName, false));
  }
}
