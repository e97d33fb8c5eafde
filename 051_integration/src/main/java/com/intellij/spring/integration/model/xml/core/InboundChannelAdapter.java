/*
 * Inbound adapter that is both a handler endpoint and a channel-adapter bean, adding an
 * expression, auto-startup, header children and a single poller child.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends HandlerEndpoint, ChannelAdapterDomSpringBean {

  @NotNull
  GenericAttributeValue<String> getExpression();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  List<HeaderSubElement> getHeaders();

  @NotNull
  BasePoller getPoller();
}
