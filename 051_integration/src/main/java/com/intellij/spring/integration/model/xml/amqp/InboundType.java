/*
 * Collects the attributes shared by inbound AMQP elements: references to a header mapper, error
 * channel, message converter and listener container, plus the request headers to map, the queues
 * to listen on and an auto-startup flag. Each bean reference is resolved from the attribute text
 * and filtered by a required bean type.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.model.converters.SpringBeanListConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InboundType extends SpringIntegrationAmqpDomElement, ContainerAttributes {
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.mapping.HeaderMapper")
  GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.amqp.support.converter.MessageConverter")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMessageConverter();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.amqp.rabbit.listener.AbstractMessageListenerContainer")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getListenerContainer();

  /**
   * This may be left out, but it must not be empty when written.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getMappedRequestHeaders();

  /**
   * The value resolves to a list of bean pointers, one per bean named in the attribute, rather
   * than to a plain string. Each named bean must be a Queue.
   */
  @Convert(SpringBeanListConverter.class)
  @RequiredBeanType(value = "org.springframework.amqp.core.Queue")
  @NotNull
  GenericAttributeValue<List<SpringBeanPointer>> getQueueNames();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();
}
