/*
 * Registers the Redis namespace's five top-level elements: channel adapters, store adapters and a
 * publish-subscribe channel. The constructor passes the namespace marker interface to the base
 * class first.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration Redis namespace.
 */
public class SpringIntegrationRedisDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationRedisDomExtender() {
    super(SpringIntegrationRedisDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    addElement("publish-subscribe-channel", PublishSubscribeChannel.class);
    // Store adapters are tags of their own, apart from the plain inbound and outbound channel
    // adapters.
    addElement("store-inbound-channel-adapter", StoreInboundChannelAdapter.class);
    addElement("store-outbound-channel-adapter", StoreOutboundChannelAdapter.class);
  }
}
