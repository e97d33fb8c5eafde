package com.intellij.firefoxConnector.commands.responses;

/**
 * Whether the browser could set a breakpoint: status "ok", else the reason it could not.
 */
public class BreakpointStatusResponse extends FirefoxResponse {
  private final String myStatus;
  private final int myBreakpointId;

  public BreakpointStatusResponse(String status, int breakpointId) {
    myStatus = status;
    myBreakpointId = breakpointId;
  }

  public String getStatus() {
    return myStatus;
  }

  public int getBreakpointId() {
    return myBreakpointId;
  }

  public boolean isOk() {
    return "ok".equals(myStatus);
  }
}
