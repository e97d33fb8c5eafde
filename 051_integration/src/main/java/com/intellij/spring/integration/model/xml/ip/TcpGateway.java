/*
 * Base model for the inbound and outbound TCP gateway elements. It holds the connection factory
 * and the reply settings.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TcpGateway extends EndpointDomBean, SpringIntegrationIpDomElement {

  /**
   * The connection factory must resolve to an AbstractServerConnectionFactory bean. The channel
   * adapters accept the broader ConnectionFactory reference instead.
   */
  @RequiredBeanType("org.springframework.integration.ip.tcp.connection.AbstractServerConnectionFactory")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConnectionFactory();

  /**
   * The reply channel is optional here. TcpInboundGateway declares a required request channel, and
   * TcpOutboundGateway an optional one.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();
}
