/*
 * Declares the parts shared by binding elements: a nested binding-arguments child, plus queue and
 * exchange attributes that resolve as bean references to the AMQP Queue and Exchange types.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface BindingType {
  @NotNull
  BindingArguments getBindingArguments();
  /**
   * The resolve converter turns the attribute text into a bean pointer, and the annotation
   * restricts it to beans of the Queue type.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("org.springframework.amqp.core.Queue")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getQueue();
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("org.springframework.amqp.core.Exchange")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getExchange();
}
