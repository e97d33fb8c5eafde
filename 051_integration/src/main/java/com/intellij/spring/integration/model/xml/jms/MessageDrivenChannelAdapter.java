/*
 * Models the message-driven JMS channel adapter by combining the channel-adapter, message-driven
 * inbound and container-tuning interfaces, and adds send timeout, error channel, transaction
 * manager, receive timeout and durable-subscription attributes.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface MessageDrivenChannelAdapter extends SpringIntegrationJmsDomElement, JmsMessageDrivenInboundAdapter, JmsChannelAdapter,
                                                     DmlcAttributeGroup {


  @NotNull
   GenericAttributeValue<Integer> getSendTimeout();


  /**
   * Optional error channel; when given it must resolve to a bean of type MessageChannel.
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


  /**
   * The subscription name and client id that follow are optional strings that reject an empty
   * value when written.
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
