/*
 * The outbound TCP channel adapter element. It adds an order, a client-mode flag and a nested
 * advice chain to the shared TCP adapter attributes.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TcpOutboundChannelAdapter extends TcpChannelAdapter, SmartLifeCycleType, ClientModeAttributeGroup {
  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  GenericAttributeValue<Boolean> getClientMode();

  /**
   * The advice chain is returned as a child element, not as an attribute value.
   */
  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
