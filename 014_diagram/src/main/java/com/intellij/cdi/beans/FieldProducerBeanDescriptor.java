package com.intellij.cdi.beans;

import com.intellij.psi.PsiField;
import com.intellij.psi.PsiType;

/**
 * A bean made by a producer field; its type is the field's type.
 */
public class FieldProducerBeanDescriptor extends ProducerBeanDescriptor<PsiField> {
  public FieldProducerBeanDescriptor(PsiField field) {
    super(field);
  }

  @Override
  public PsiType getType() {
    return getIdentifyingElement().getType();
  }
}
