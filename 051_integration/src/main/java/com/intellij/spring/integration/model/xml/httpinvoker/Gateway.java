/*
 * Models the attributes of an HTTP invoker gateway element in Spring Integration XML as a DOM
 * interface, so the IDE can read the element, check it and resolve its bean references.
 */
package com.intellij.spring.integration.model.xml.httpinvoker;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Gateway extends EndpointDomBean, SpringIntegrationHttpInvokerDomElement {
  @NotNull
  GenericAttributeValue<String> getName();

  @Required
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  /**
   * Unlike the request channel, the reply channel may be left out. When it is present, it is
   * resolved and type-checked the same way.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();
}
