/*
 * Registers the FTP namespace's three top-level elements: an inbound and an outbound channel
 * adapter and an outbound gateway. Each tag is paired with a same-package interface, after the
 * base class receives the namespace marker.
 */
package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration FTP namespace.
 */
public class SpringIntegrationFtpDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationFtpDomExtender() {
    super(SpringIntegrationFtpDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    addElement("outbound-gateway", OutboundGateway.class);
  }
}
