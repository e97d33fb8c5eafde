package com.intellij.spring.integration.model.xml.feed;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration feed namespace.
 */
public class SpringIntegrationFeedDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationFeedDomExtender() {
    super(SpringIntegrationFeedDomElement.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
  }
}
