/*
 * Models the JMS outbound gateway element as an endpoint bean with a request side and a reply
 * side. Each side has channel, timeout, destination bean, destination name and pub-sub flag
 * attributes, while shared settings cover the connection factory, destination resolver, converter,
 * header mapper, payload extraction and quality of service. Bean references resolve through
 * SpringBeanResolveConverter and must match the RequiredBeanType. Poller, advice chain and reply
 * listener are child elements, the reply listener reusing the container tuning attributes from
 * DmlcAttributeGroup.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundGateway extends EndpointDomBean, SpringIntegrationJmsDomElement {
  /**
   * Not marked Required here, unlike the request channel of InboundGateway, so it may be left out.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();

  /**
   * Request and reply destinations each come in a bean form and a name form; the name forms are
   * optional but must be non-empty when written.
   */
  @RequiredBeanType("javax.jms.Destination")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getRequestDestination();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getRequestDestinationName();

  @NotNull
   GenericAttributeValue<Boolean> getRequestPubSubDomain();


  @RequiredBeanType("javax.jms.Destination")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getReplyDestination();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getReplyDestinationName();

  @NotNull
  GenericAttributeValue<Boolean> getReplyPubSubDomain();

  /**
   * Optional correlation key text that must not be empty when present.
   */
  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getCorrelationKey();

  @RequiredBeanType("org.springframework.jms.support.destination.DestinationResolver")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getDestinationResolver();

  @RequiredBeanType("javax.jms.ConnectionFactory")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getConnectionFactory();


  @RequiredBeanType("org.springframework.jms.support.converter.MessageConverter")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getMessageConverter();

  @RequiredBeanType("org.springframework.integration.jms.JmsHeaderMapper")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getHeaderMapper();


  @NotNull
   GenericAttributeValue<Boolean> getExtractRequestPayload();

  @NotNull
   GenericAttributeValue<Boolean> getExtractReplyPayload();


  @NotNull
  GenericAttributeValue<Integer> getReceiveTimeout();

  @NotNull
  GenericAttributeValue<Integer> getDeliveryMode();

  @NotNull
  GenericAttributeValue<Integer> getTimeToLive();

  @NotNull
   GenericAttributeValue<Integer> getPriority();

  @NotNull
   GenericAttributeValue<Boolean> getExplicitQosEnabled();


  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  GenericAttributeValue<Boolean> getDeliveryPersistent();

  /**
   * Free-text expression without the non-empty rule that the name attributes above carry.
   */
  @NotNull
  GenericAttributeValue<String> getRequestDestinationExpression();

  @NotNull
  Poller getPoller();

  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();

  /**
   * Child element whose attributes come from ReplyListener, including the DmlcAttributeGroup
   * container settings.
   */
  @NotNull
  ReplyListener getReplyListener();
}
