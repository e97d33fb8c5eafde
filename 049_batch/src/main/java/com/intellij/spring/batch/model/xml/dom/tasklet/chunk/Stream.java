/*
 * A stream element inside a chunk tasklet, whose ref attribute must name a bean of type
 * ItemStream.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Stream extends SpringBatchDomElement {
  /**
   * SpringBeanResolveConverter resolves the name to a bean pointer, and the required type limits
   * which beans are accepted.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.batch.item.ItemStream")
  GenericAttributeValue<SpringBeanPointer> getRef();
}
