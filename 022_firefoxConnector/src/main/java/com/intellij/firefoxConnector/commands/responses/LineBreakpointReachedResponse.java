/*
 * A pause at a line breakpoint: only the breakpoint id, log message, script tag and function come
 * in, and the base gets null and -1 for two further arguments.
 */
package com.intellij.firefoxConnector.commands.responses;

public class LineBreakpointReachedResponse extends BreakpointReachedResponseBase {
  public LineBreakpointReachedResponse(int breakpointId, String logMessage, long scriptTag, String functionName) {
    super(breakpointId, logMessage, null, -1, scriptTag, functionName);
  }
}
