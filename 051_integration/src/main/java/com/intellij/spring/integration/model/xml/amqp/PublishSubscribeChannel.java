/*
 * Models the AMQP publish-subscribe channel. It joins the shared channel attributes with the
 * endpoint bean contract and adds a reference to the exchange it publishes to.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface PublishSubscribeChannel extends SpringIntegrationAmqpDomElement, ChannelType, EndpointDomBean {
  /**
   * Only FanoutExchange beans are accepted for this reference.
   */
  @RequiredBeanType("org.springframework.amqp.core.FanoutExchange")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getExchange();
}
