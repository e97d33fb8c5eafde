/*
 * Callback told of a newly added event stream through its context metadata.
 */
package com.intellij.javascript.trace.execution.common;

public interface NewEventStreamHandler {
  void newEventStreamAdded(ContextMetadata context);
}
