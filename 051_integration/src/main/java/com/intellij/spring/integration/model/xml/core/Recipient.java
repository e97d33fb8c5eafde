/*
 * Models a recipient entry with an optional selector expression and a mandatory channel reference.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Recipient extends SpringIntegrationDomElement {
  /**
   * Kept as raw text, and nothing in this interface parses or checks the expression.
   */
  @NotNull
  GenericAttributeValue<String> getSelectorExpression();
  
  @NotNull
  @Required
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getChannel();
}
