/*
 * Shared lifecycle attributes, an auto-startup flag and an integer phase, mixed into the TCP
 * adapters and gateways.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface SmartLifeCycleType {
  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  GenericAttributeValue<Integer> getPhase();
}
