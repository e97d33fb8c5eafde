package com.intellij.javascript.trace.execution.common;

/**
 * A command for the traced page of an event stream (such as reloading it).
 */
public class EventStreamCommand {
  private final String myCommand;
  private final String myStreamId;

  public EventStreamCommand(String command, String streamId) {
    myCommand = command;
    myStreamId = streamId;
  }

  public String getCommand() {
    return myCommand;
  }

  public String getStreamId() {
    return myStreamId;
  }
}
