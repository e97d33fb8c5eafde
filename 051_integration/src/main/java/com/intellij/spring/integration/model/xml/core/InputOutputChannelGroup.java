/*
 * Shared attribute set for endpoints: the input and output channels from InputOutputChannelOwner
 * plus id, send-timeout, order and auto-startup as typed attributes.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface InputOutputChannelGroup extends InputOutputChannelOwner, SpringIntegrationDomElement {

  @NotNull
  GenericAttributeValue<String> getId();

  @NotNull
  GenericAttributeValue<Integer> getSendTimeout();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

}
