package com.intellij.firefoxConnector.commands.responses;

/**
 * The page paused at a breakpoint of the given id; the log message is the breakpoint's evaluated log expression.
 */
public abstract class BreakpointReachedResponseBase extends SuspendedResponse {
  private final int myBreakpointId;
  private final String myLogMessage;

  protected BreakpointReachedResponseBase(int breakpointId, String logMessage, String url, int line, long scriptTag, String functionName) {
    super(url, line, scriptTag, functionName);
    myBreakpointId = breakpointId;
    myLogMessage = logMessage;
  }

  public int getBreakpointId() {
    return myBreakpointId;
  }

  public String getLogMessage() {
    return myLogMessage;
  }
}
