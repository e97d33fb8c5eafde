/*
 * Models the polled JMS inbound adapter by combining channel-adapter and inbound attributes with a
 * receive timeout and poller.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends JmsChannelAdapter, JmsInboundAdapter {

  @NotNull
  GenericAttributeValue<Integer> getReceiveTimeout();

  @NotNull
  Poller getPoller();
}
