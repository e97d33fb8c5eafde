/*
 * Callback told how far receiving an event's data has progressed.
 */
package com.intellij.javascript.trace.execution.common;

public interface EventDataReceivingHandler {
  void eventDataReceiving(double progress);
}
