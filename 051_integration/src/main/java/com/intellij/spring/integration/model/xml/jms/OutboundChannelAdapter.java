/*
 * Models the JMS outbound channel adapter: the shared channel-adapter and adapter attributes plus
 * quality-of-service settings, ordering, a destination expression, and poller and advice-chain
 * child elements.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends JmsChannelAdapter, JmsAdapter {


  @NotNull
  GenericAttributeValue<Boolean> getDeliveryPersistent();

  @NotNull
   GenericAttributeValue<Integer> getTimeToLive();

  @NotNull
   GenericAttributeValue<Integer> getPriority();

  @NotNull
  GenericAttributeValue<Boolean> getExplicitQosEnabled();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  /**
   * Plain string without a Required rule, so an empty expression is not rejected by the model.
   */
  @NotNull
  GenericAttributeValue<String> getDestinationExpression();

  @NotNull
  Poller getPoller();

  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
