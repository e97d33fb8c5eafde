/*
 * Adds filter settings to the expression-or-inner-endpoint contract: a discard channel reference
 * and a rejection flag.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface FilterType extends ExpressionOrInnerEndpointDefinitionAware {

  /**
   * discard-channel holds a bean name that is resolved to a pointer, and only MessageChannel beans
   * qualify.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getDiscardChannel();

  /**
   * Kept as a raw String rather than a Boolean, so no boolean conversion or check is applied to
   * this attribute.
   */
  @NotNull
  GenericAttributeValue<String> getThrowExceptionOnRejection();
}
