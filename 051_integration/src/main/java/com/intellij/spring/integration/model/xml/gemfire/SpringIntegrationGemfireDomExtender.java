/*
 * Registers the GemFire namespace's top-level adapters. The constructor gives the base class the
 * namespace marker interface, then pairs each tag name with its same-package DOM interface.
 */
package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration GemFire namespace.
 */
public class SpringIntegrationGemfireDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationGemfireDomExtender() {
    super(SpringIntegrationGemfireDomElement.class);
    // The continuous query adapter is the one tag here beyond the plain inbound and outbound pair.
    addElement("cq-inbound-channel-adapter", CqInboundChannelAdapter.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
  }
}
