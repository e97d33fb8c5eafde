/*
 * Models a control bus as an input/output channel endpoint with a poller child.
 */
package com.intellij.spring.integration.model.xml.core;

import org.jetbrains.annotations.NotNull;

public interface ControlBus extends InputOutputChannelGroup {
  @NotNull
  BasePoller getPoller();
}
