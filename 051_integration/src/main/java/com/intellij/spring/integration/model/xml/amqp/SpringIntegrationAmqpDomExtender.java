/*
 * Registers six AMQP elements as children of beans files under this namespace's key.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration AMQP namespace.
 */
public class SpringIntegrationAmqpDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationAmqpDomExtender() {
    // The superclass reads the namespace key from this marker's Namespace annotation, so the
    // marker must carry one.
    super(SpringIntegrationAmqpDomElement.class);
    // Order is kept, and a repeated local name would replace the earlier type.
    addElement("channel", Channel.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("inbound-gateway", InboundGateway.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    addElement("outbound-gateway", OutboundGateway.class);
    addElement("publish-subscribe-channel", PublishSubscribeChannel.class);
  }
}
