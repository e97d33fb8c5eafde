/*
 * Registers the JMS namespace's seven top-level elements, channels as well as endpoints. The
 * constructor passes the namespace marker interface to the base class, then pairs each tag with
 * its same-package interface.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration JMS namespace.
 */
public class SpringIntegrationJmsDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationJmsDomExtender() {
    super(SpringIntegrationJmsDomElement.class);
    // Channels are declared here too, so a JMS-backed point-to-point or publish-subscribe channel
    // is a top-level element of this namespace.
    addElement("channel", Channel.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("inbound-gateway", InboundGateway.class);
    // The message-driven adapter has its own interface, apart from the inbound channel adapter.
    addElement("message-driven-channel-adapter", MessageDrivenChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    addElement("outbound-gateway", OutboundGateway.class);
    addElement("publish-subscribe-channel", PublishSubscribeChannel.class);
  }
}
