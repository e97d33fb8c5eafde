/*
 * Adds the extract-payload flag, read as a Boolean, to the inbound XMPP adapter model it inherits.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends SpringIntegrationXmppDomElement, XmppInboundAdapter {
  @NotNull
  GenericAttributeValue<Boolean> getExtractPayload();
}
