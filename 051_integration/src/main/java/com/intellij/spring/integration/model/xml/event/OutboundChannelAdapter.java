/*
 * Describes the DOM view of an outbound channel adapter element in the XML event namespace, with
 * its order and startup attributes plus nested poller and advice-chain child elements.
 */
package com.intellij.spring.integration.model.xml.event;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends SpringIntegrationEventDomElement, ChannelAdapterDomSpringBean {

  /**
   * Kept as a plain string, not parsed into a number.
   */
  @NotNull
  GenericAttributeValue<String> getOrder();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  Poller getPoller();

  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
