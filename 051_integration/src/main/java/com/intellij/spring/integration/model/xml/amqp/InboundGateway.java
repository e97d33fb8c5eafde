/*
 * Models the inbound AMQP gateway as an endpoint bean. It takes the inbound listener attributes
 * and adds request and reply channels and the reply headers to map.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundGateway extends SpringIntegrationAmqpDomElement, InboundType, EndpointDomBean {
  /**
   * The request channel is marked required, unlike the reply channel below. Both must resolve to
   * MessageChannel beans.
   */
  @Convert(SpringBeanResolveConverter.class)
  @Required
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  /**
   * This may be omitted, but an empty value is rejected when present.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getMappedReplyHeaders();
}
