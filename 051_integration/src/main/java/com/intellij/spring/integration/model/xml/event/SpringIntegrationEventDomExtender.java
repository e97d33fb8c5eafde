/*
 * Registers the event namespace's inbound and outbound channel adapters. The constructor passes
 * the namespace marker interface to the base class, then pairs each tag name with a DOM interface
 * from this package.
 */
package com.intellij.spring.integration.model.xml.event;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration application event namespace.
 */
public class SpringIntegrationEventDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationEventDomExtender() {
    super(SpringIntegrationEventDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
  }
}
