// Stand-in for the host's annotation pattern: the annotation's qualified name.
package com.intellij.patterns;

import com.intellij.psi.PsiAnnotation;

public class PsiAnnotationPattern extends PsiElementPattern<PsiAnnotation, PsiAnnotationPattern> {
  PsiAnnotationPattern() {
    super(PsiAnnotation.class);
  }

  public PsiAnnotationPattern qName(String qualifiedName) {
    return with(e -> qualifiedName.equals(((PsiAnnotation)e).getQualifiedName()));
  }
}
