/*
 * Registers the mail namespace's five top-level elements. The constructor passes the namespace
 * marker interface to the base class, then pairs each tag name with its same-package interface.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration mail namespace.
 */
public class SpringIntegrationMailDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationMailDomExtender() {
    super(SpringIntegrationMailDomElement.class);
    // Besides adapters, the namespace registers a header enricher and a transformer that turns
    // mail into a string.
    addElement("header-enricher", HeaderEnricher.class);
    // The IMAP idle adapter is a tag of its own beside the plain inbound adapter.
    addElement("imap-idle-channel-adapter", ImapIdleChannelAdapter.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("mail-to-string-transformer", MailToStringTransformer.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
  }
}
