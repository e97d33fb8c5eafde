/*
 * Gateway nested inside another element. It has only a request channel, an error channel and a
 * request timeout, with none of the bean or interface attributes of Gateway.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface InnerGateway extends SpringIntegrationDomElement {

  /**
   * Both channel attributes resolve bean names to pointers, and only MessageChannel beans qualify.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  /**
   * Integer attribute, so text that is not a number converts to a null value.
   */
  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();
}
