// Stand-in for the host's Java parameter pattern: its annotations.
package com.intellij.patterns;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiParameter;

public class PsiParameterPattern extends PsiElementPattern<PsiParameter, PsiParameterPattern> {
  PsiParameterPattern() {
    super(PsiParameter.class);
  }

  public PsiParameterPattern withAnnotation(String qualifiedName) {
    return with(e -> AnnotationUtil.isAnnotated((PsiParameter)e, qualifiedName, false));
  }
}
