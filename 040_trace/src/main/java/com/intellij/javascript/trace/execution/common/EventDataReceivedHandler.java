/*
 * Callback that receives an event's stack entries once its data has arrived.
 */
package com.intellij.javascript.trace.execution.common;

public interface EventDataReceivedHandler {
  void eventDataReceived(StackEntryBase[] entries);
}
