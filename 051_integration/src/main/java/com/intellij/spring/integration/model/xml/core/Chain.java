/*
 * Models a chain element: the nested handler lists from ChainType plus input and output channels,
 * send timeout, order, auto-startup and phase attributes.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Chain extends SpringIntegrationDomElement, ChainType, InputOutputChannelOwner {
  @NotNull
  GenericAttributeValue<Integer> getSendTimeout();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  GenericAttributeValue<Integer> getPhase();
}
