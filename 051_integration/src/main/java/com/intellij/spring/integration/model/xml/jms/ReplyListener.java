/*
 * Models the reply-listener child of OutboundGateway: container tuning from DmlcAttributeGroup
 * plus acknowledge mode and receive timeout.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ReplyListener extends DmlcAttributeGroup, SpringIntegrationJmsDomElement {

  @NotNull
  GenericAttributeValue<Acknowledge> getAcknowledge();

  @NotNull
  GenericAttributeValue<Integer> getReceiveTimeout();
}
