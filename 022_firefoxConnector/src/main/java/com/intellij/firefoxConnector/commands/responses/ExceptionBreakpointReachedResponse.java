/*
 * Describes a pause at an exception breakpoint; it only passes its arguments to the base class in
 * that class's order, with logMessage moved ahead of url.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ExceptionBreakpointReachedResponse extends BreakpointReachedResponseBase {
  public ExceptionBreakpointReachedResponse(int breakpointId, String url, int line, String logMessage, long scriptTag, String functionName) {
    super(breakpointId, logMessage, url, line, scriptTag, functionName);
  }
}
