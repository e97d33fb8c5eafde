/*
 * Models the message-driven JMS inbound gateway element, combining container tuning from
 * DmlcAttributeGroup and the container and acknowledge settings inherited through
 * JmsMessageDrivenInboundAdapter with its own request, reply and subscription attributes. Bean
 * references resolve through SpringBeanResolveConverter and are checked against the type named in
 * RequiredBeanType. Timeouts, priorities and flags are Integer or Boolean attributes converted
 * from the XML text.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundGateway extends SpringIntegrationJmsDomElement, JmsMessageDrivenInboundAdapter, DmlcAttributeGroup {

  /**
   * Paired with getRequestDestinationName: one takes a Destination bean, the other free text that
   * must be non-empty when present.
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
   GenericAttributeValue<SpringBeanPointer> getDefaultReplyDestination();

  /**
   * The default reply destination can also be named as a queue or a topic; each name is optional
   * but rejects an empty value.
   */
  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getDefaultReplyQueueName();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getDefaultReplyTopicName();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getCorrelationKey();

  @NotNull
   GenericAttributeValue<Boolean> getExtractRequestPayload();

  @NotNull
   GenericAttributeValue<Boolean> getExtractReplyPayload();

  /**
   * The only attribute in this interface marked plainly Required, so a request channel must be
   * given, and it must resolve to a MessageChannel bean.
   */
  @Required
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();

  /**
   * Same MessageChannel type check as the request channel, but this one is optional.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @RequiredBeanType("org.springframework.transaction.PlatformTransactionManager")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getTransactionManager();

  @NotNull
   GenericAttributeValue<Integer> getReceiveTimeout();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeToLive();

  @NotNull
   GenericAttributeValue<Integer> getReplyPriority();

  @NotNull
   GenericAttributeValue<Boolean> getReplyDeliveryPersistent();

  @NotNull
   GenericAttributeValue<Boolean > getExplicitQosEnabledForReplies();

  /**
   * Durable subscription settings; the subscription name and client id below are optional strings
   * that must be non-empty when written.
   */
  @NotNull
  GenericAttributeValue<Boolean> getSubscriptionDurable();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getDurableSubscriptionName();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getClientId();

}
