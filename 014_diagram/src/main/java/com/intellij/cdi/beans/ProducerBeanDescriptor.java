package com.intellij.cdi.beans;

import com.intellij.psi.PsiMember;

/**
 * A bean made by a producer field or method (annotated @Produces).
 */
public abstract class ProducerBeanDescriptor<T extends PsiMember> extends CdiBeanDescriptor<T> {
  protected ProducerBeanDescriptor(T member) {
    super(member);
  }
}
