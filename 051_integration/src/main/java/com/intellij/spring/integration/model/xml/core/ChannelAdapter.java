/*
 * Models a channel adapter element: a channel-adapter bean with an auto-startup flag and a poller
 * child.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChannelAdapter extends SpringIntegrationDomElement, ChannelAdapterDomSpringBean {
  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  BasePoller getPoller();
}
