/*
 * Registers the five top-level element names of the XMPP namespace with their DOM interfaces
 * through the shared extender base.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration XMPP namespace.
 */
public class SpringIntegrationXmppDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationXmppDomExtender() {
    super(SpringIntegrationXmppDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    // The plain and presence outbound adapters share XmppOutboundAdapter, while the plain inbound
    // adapter has InboundChannelAdapter and the presence inbound one XmppInboundAdapter.
    addElement("outbound-channel-adapter", XmppOutboundAdapter.class);
    addElement("presence-inbound-channel-adapter", XmppInboundAdapter.class);
    addElement("presence-outbound-channel-adapter", XmppOutboundAdapter.class);
    addElement("xmpp-connection", XmppConnection.class);
  }
}
