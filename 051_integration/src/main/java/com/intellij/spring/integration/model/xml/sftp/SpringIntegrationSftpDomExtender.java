/*
 * Maps the three top-level element names of the SFTP namespace to their DOM interfaces through the
 * shared namespace extender base.
 */
package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration SFTP namespace.
 */
public class SpringIntegrationSftpDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationSftpDomExtender() {
    // The base takes the namespace from this interface; each addElement pairs a tag name with its
    // type.
    super(SpringIntegrationSftpDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    addElement("outbound-gateway", OutboundGateway.class);
  }
}
