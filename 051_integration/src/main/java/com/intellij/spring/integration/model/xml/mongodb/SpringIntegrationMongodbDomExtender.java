/*
 * Registers the MongoDB namespace's inbound and outbound channel adapters. The constructor gives
 * the base class the namespace marker interface, then pairs each tag with a DOM interface from
 * this package.
 */
package com.intellij.spring.integration.model.xml.mongodb;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration MongoDB namespace.
 */
public class SpringIntegrationMongodbDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationMongodbDomExtender() {
    super(SpringIntegrationMongodbDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
  }
}
