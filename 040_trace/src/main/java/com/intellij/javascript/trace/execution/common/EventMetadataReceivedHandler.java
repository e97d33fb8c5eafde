/*
 * Callback that receives a traced event's extended metadata when it arrives.
 */
package com.intellij.javascript.trace.execution.common;

public interface EventMetadataReceivedHandler {
  void eventMetadataReceived(EventMetadataExtended metadata);
}
