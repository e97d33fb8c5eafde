/*
 * Nested expression entry with a mandatory key and an optional source bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InnerExpression extends SpringIntegrationDomElement {

  @Required
  @NotNull
  GenericAttributeValue<String> getKey();

  /**
   * source must name an ExpressionSource bean and is resolved to a pointer.
   */
  @RequiredBeanType("org.springframework.integration.expression.ExpressionSource")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSource();

}
