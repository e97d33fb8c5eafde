package com.intellij.javascript.trace.execution.common;

/**
 * Identifies a traced event: the event stream it happened in and its id there.
 */
public class EventMetadata {
  private final String myStreamId;
  private final long myEventId;

  public EventMetadata(String streamId, long eventId) {
    myStreamId = streamId;
    myEventId = eventId;
  }

  public String getStreamId() {
    return myStreamId;
  }

  public long getEventId() {
    return myEventId;
  }
}
