// Stand-in for the host's JAM description of elements on Java Methodes: see JamMemberMeta.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiMethod;

public class JamMethodMeta<T> extends JamMemberMeta<PsiMethod, T> {
  public JamMethodMeta(Class<T> aClass) {
    super(aClass);
  }

  @Override
  public JamMethodMeta<T> addAnnotation(JamAnnotationMeta annotation) {
    super.addAnnotation(annotation);
    return this;
  }
}
