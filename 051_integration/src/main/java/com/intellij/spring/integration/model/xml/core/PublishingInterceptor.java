/*
 * Describes an interceptor element that is also an endpoint bean. It holds a default channel
 * reference and a list of nested method children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PublishingInterceptor extends EndpointDomBean, SpringIntegrationDomElement {

  /**
   * SpringBeanResolveConverter turns the attribute text into a bean pointer, and RequiredBeanType
   * offers only MessageChannel beans.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getDefaultChannel();

  @NotNull
  List<Method> getMethods();
}
