package com.intellij.javascript.debugger.breakpoints;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

/**
 * The exception an exception breakpoint stops on; none for any exception.
 */
public class JavaScriptExceptionBreakpointProperties extends XBreakpointProperties<JavaScriptExceptionBreakpointProperties> {
  private String exceptionName;

  public String getExceptionName() {
    return exceptionName;
  }

  public void setExceptionName(String exceptionName) {
    this.exceptionName = exceptionName;
  }
}
