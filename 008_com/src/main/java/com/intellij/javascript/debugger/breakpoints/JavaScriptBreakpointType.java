package com.intellij.javascript.debugger.breakpoints;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

/**
 * Line breakpoints in JavaScript, HTML and template files.
 */
public class JavaScriptBreakpointType extends XLineBreakpointType<XBreakpointProperties> {
  public JavaScriptBreakpointType() {
    super("javascript", "JavaScript Breakpoints");
  }
}
