/*
 * Common base for the TCP inbound and outbound channel adapter elements. It adds a
 * connection-factory reference to the channel adapter bean model.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TcpChannelAdapter extends SpringIntegrationIpDomElement, ChannelAdapterDomSpringBean {
  /**
   * This attribute accepts any ConnectionFactory bean, whereas TcpGateway requires an
   * AbstractServerConnectionFactory for its connection factory.
   */
  @RequiredBeanType("org.springframework.integration.ip.tcp.connection.ConnectionFactory")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConnectionFactory();
}
