/*
 * Per-method mapping with a pattern, payload text, a target channel and header children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Method extends SpringIntegrationDomElement {

  /**
   * pattern, and payload below, are kept as raw strings with no conversion.
   */
  @NotNull
  GenericAttributeValue<String> getPattern();

  @NotNull
  GenericAttributeValue<String> getPayload();

  /**
   * channel resolves only to MessageChannel beans.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getChannel();

  /**
   * One Header for each header child, or an empty list if there are none.
   */
  @NotNull
  List<Header> getHeaders();
}
