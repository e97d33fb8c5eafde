/*
 * Lists the file namespace's four top-level elements. The constructor first hands the namespace
 * marker interface to the base class, then pairs each tag name with the DOM interface that models
 * it.
 */
package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration file namespace.
 */
public class SpringIntegrationFileDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationFileDomExtender() {
    super(SpringIntegrationFileDomElement.class);
    addElement("file-to-string-transformer", FileToStringTransformer.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    // This tag maps to OutboundFileBase, not to a type named after the tag.
    addElement("outbound-channel-adapter", OutboundFileBase.class);
    addElement("outbound-gateway", OutboundGateway.class);
  }
}
