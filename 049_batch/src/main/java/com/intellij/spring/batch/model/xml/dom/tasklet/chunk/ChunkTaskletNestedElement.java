/*
 * Models a reader, processor, writer or policy child that holds either a nested bean or a bean
 * reference, plus an adapter method attribute.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.psi.PsiMethod;
import com.intellij.spring.batch.model.xml.dom.BeanElementGroup;
import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChunkTaskletNestedElement extends BeanElementGroup, SpringBatchDomElement {
  /**
   * Resolved by ChunkTaskletNestedElementMethodConverter, which looks the method up on the class
   * of this element's bean.
   */
  @NotNull
  @Convert(ChunkTaskletNestedElementMethodConverter.class)
  GenericAttributeValue<PsiMethod> getAdapterMethod();
}
