/*
 * The inbound TCP channel adapter element: the TCP adapter base plus lifecycle and client-mode
 * groups, an error channel and a client-mode flag.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TcpInboundChannelAdapter extends TcpChannelAdapter, SmartLifeCycleType, ClientModeAttributeGroup {
  /**
   * The error channel is optional. When given, it must resolve to a MessageChannel bean.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @NotNull
  GenericAttributeValue<Boolean> getClientMode();
}
