/*
 * The inbound TCP gateway element. It combines the gateway base with lifecycle and client-mode
 * groups and adds its own request and error channels.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface TcpInboundGateway extends TcpGateway, SmartLifeCycleType, ClientModeAttributeGroup {
  @Required
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  /**
   * The error channel is optional and is type-checked as a MessageChannel.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @NotNull
  GenericAttributeValue<Boolean> getClientMode();
}
