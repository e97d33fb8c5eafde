/*
 * The outbound TCP gateway element: the gateway base and lifecycle attributes plus a request
 * channel, three timeouts, an order and an advice chain. Unlike the inbound gateway, it does not
 * mix in the client-mode group.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TcpOutboundGateway extends TcpGateway, SpringIntegrationIpDomElement, SmartLifeCycleType {
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  /**
   * The remote timeout is its own integer attribute, separate from the request and reply timeouts.
   */
  @NotNull
  GenericAttributeValue<Integer> getRemoteTimeout();

  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
