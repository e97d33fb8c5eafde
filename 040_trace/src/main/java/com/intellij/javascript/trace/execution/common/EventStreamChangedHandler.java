/*
 * Callback told that the stream with the given id changed, and in which way.
 */
package com.intellij.javascript.trace.execution.common;

public interface EventStreamChangedHandler {
  void eventStreamChanged(String streamId, EventStreamChangeType changeType);
}
