/*
 * Registers the JPA namespace's channel adapters and gateways. The constructor passes the
 * namespace marker interface to the base class, then pairs each tag with its same-package DOM
 * interface.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration JPA namespace.
 */
public class SpringIntegrationJpaDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationJpaDomExtender() {
    super(SpringIntegrationJpaDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    // Retrieving and updating gateways are two tags with two interfaces.
    addElement("retrieving-outbound-gateway", RetrievingOutboundGateway.class);
    addElement("updating-outbound-gateway", UpdatingOutboundGateway.class);
  }
}
