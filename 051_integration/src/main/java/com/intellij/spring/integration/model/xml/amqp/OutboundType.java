/*
 * Gathers the attributes shared by outbound AMQP elements. These set where messages go (an
 * exchange and a routing key, each as a fixed value or an expression), which template sends them,
 * header mapping, an order and a return channel, plus a request-handler advice chain child
 * element.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundType extends SpringIntegrationAmqpDomElement {
  /**
   * This resolves to a bean of the Exchange type rather than staying a plain name, while the
   * expression variant below remains a raw string.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.amqp.core.Exchange")
  GenericAttributeValue<SpringBeanPointer> getExchangeName();

  @NotNull
  GenericAttributeValue<String> getExchangeNameExpression();

  /**
   * This may be left out but must not be empty when written. The expression variant below has no
   * such check.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getRoutingKey();

  @NotNull
  GenericAttributeValue<String> getRoutingKeyExpression();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.amqp.core.AmqpTemplate")
  GenericAttributeValue<SpringBeanPointer> getAmqpTemplate();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.mapping.HeaderMapper")
  GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getMappedRequestHeaders();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReturnChannel();

  /**
   * Unlike the members above, this is a child element, not an attribute.
   */
  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
