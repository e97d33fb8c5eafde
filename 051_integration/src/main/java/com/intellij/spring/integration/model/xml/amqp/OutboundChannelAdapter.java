/*
 * Models the outbound AMQP channel adapter. It takes the outbound routing attributes and adds a
 * confirm correlation expression and separate channels for acks and nacks.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends OutboundType, ChannelAdapterDomSpringBean {
  /**
   * This is kept as a plain string, and no converter checks the expression text.
   */
  @NotNull
  GenericAttributeValue<String> getConfirmCorrelationExpression();

  /**
   * The ack channel here and the nack channel below each resolve on their own to a MessageChannel
   * bean.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConfirmAckChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConfirmNackChannel();
}
