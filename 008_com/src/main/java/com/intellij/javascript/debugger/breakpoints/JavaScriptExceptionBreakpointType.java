/*
 * Declares the XDebugger breakpoint type for JavaScript exceptions, whose breakpoints keep their
 * settings in JavaScriptExceptionBreakpointProperties.
 */
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointType;

/**
 * Breakpoints that stop where an exception is thrown.
 */
public class JavaScriptExceptionBreakpointType
  extends XBreakpointType<XBreakpoint<JavaScriptExceptionBreakpointProperties>, JavaScriptExceptionBreakpointProperties> {
  public JavaScriptExceptionBreakpointType() {
    // The type's id, and the title the breakpoints dialog shows for it.
    super("javascript-exception", "JavaScript Exception Breakpoints");
  }
}
