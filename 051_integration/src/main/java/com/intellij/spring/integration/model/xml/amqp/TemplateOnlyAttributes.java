/*
 * Declares attributes used only by template-style elements: a character encoding and a message
 * converter bean reference.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.converters.CharsetConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TemplateOnlyAttributes {
  /**
   * CharsetConverter converts this value, yet the getter still exposes it as a plain String.
   */
  @Convert(CharsetConverter.class)
  @NotNull
  GenericAttributeValue<String> getEncoding();

  /**
   * This requires the same MessageConverter bean type as the converter reference in InboundType.
   */
  @RequiredBeanType("org.springframework.amqp.support.converter.MessageConverter")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMessageConverter();
}
