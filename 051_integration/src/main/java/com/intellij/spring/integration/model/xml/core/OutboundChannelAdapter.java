/*
 * Method-invoking channel adapter with an added integer order attribute.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends MethodInvokingChannelAdapter {

  @NotNull
  GenericAttributeValue<Integer> getOrder();
}
