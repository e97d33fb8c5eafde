// Stand-in for the host's JAM description of elements on Java Parameteres: see JamMemberMeta.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiParameter;

public class JamParameterMeta<T> extends JamMemberMeta<PsiParameter, T> {
  public JamParameterMeta(Class<T> aClass) {
    super(aClass);
  }

  @Override
  public JamParameterMeta<T> addAnnotation(JamAnnotationMeta annotation) {
    super.addAnnotation(annotation);
    return this;
  }
}
