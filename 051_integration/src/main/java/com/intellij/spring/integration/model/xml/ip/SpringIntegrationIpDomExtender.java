/*
 * Registers the IP namespace's seven top-level elements. The constructor hands the namespace
 * marker interface to the base class, then pairs each tag name with the DOM interface from this
 * package that models it.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration IP namespace.
 */
public class SpringIntegrationIpDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationIpDomExtender() {
    super(SpringIntegrationIpDomElement.class);
    // The connection factory is a top-level element of its own, beside the endpoints.
    addElement("tcp-connection-factory", TcpConnectionFactory.class);
    // The tcp- and udp- prefixes keep the endpoint tags of the two protocols apart within one
    // namespace.
    addElement("tcp-inbound-channel-adapter", TcpInboundChannelAdapter.class);
    addElement("tcp-inbound-gateway", TcpInboundGateway.class);
    addElement("tcp-outbound-channel-adapter", TcpOutboundChannelAdapter.class);
    addElement("tcp-outbound-gateway", TcpOutboundGateway.class);
    addElement("udp-inbound-channel-adapter", UdpInboundChannelAdapter.class);
    addElement("udp-outbound-channel-adapter", UdpOutboundChannelAdapter.class);
  }
}
