// Stand-in for the host's JAM description of elements on Java classes: see JamMemberMeta.
package com.intellij.jam.reflect;

import com.intellij.psi.PsiClass;

public class JamClassMeta<T> extends JamMemberMeta<PsiClass, T> {
  public JamClassMeta(Class<T> aClass) {
    super(aClass);
  }

  @Override
  public JamClassMeta<T> addAnnotation(JamAnnotationMeta annotation) {
    super.addAnnotation(annotation);
    return this;
  }

  @Override
  public JamClassMeta<T> addPomTargetProducer(com.intellij.util.PairConsumer<T, com.intellij.util.Consumer<com.intellij.pom.PomTarget>> producer) {
    super.addPomTargetProducer(producer);
    return this;
  }
}
