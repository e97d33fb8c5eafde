/*
 * Declares the connection factory, destination resolver and message converter bean references,
 * each resolved by SpringBeanResolveConverter and limited to the type in RequiredBeanType, plus
 * the auto-startup flag that JmsInboundAdapter and OutboundChannelAdapter inherit.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface JmsAdapter extends SpringIntegrationJmsDomElement {

  @RequiredBeanType("javax.jms.ConnectionFactory")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getConnectionFactory();

  @RequiredBeanType("org.springframework.jms.support.destination.DestinationResolver")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
    GenericAttributeValue<SpringBeanPointer> getDestinationResolver();

  @RequiredBeanType("org.springframework.jms.support.converter.MessageConverter")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getMessageConverter();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

}
