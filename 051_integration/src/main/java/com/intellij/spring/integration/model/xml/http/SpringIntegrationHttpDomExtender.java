/*
 * Registers four HTTP elements: inbound and outbound forms of both the channel adapter and the
 * gateway. The constructor passes the namespace marker interface to the base class first, then
 * pairs each tag with its same-package interface.
 */
package com.intellij.spring.integration.model.xml.http;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration HTTP namespace.
 */
public class SpringIntegrationHttpDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationHttpDomExtender() {
    super(SpringIntegrationHttpDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("inbound-gateway", InboundGateway.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    addElement("outbound-gateway", OutboundGateway.class);
  }
}
