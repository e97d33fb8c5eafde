// Stand-in for the host debugger's line breakpoint type: plain.
package com.intellij.xdebugger.breakpoints;

public abstract class XLineBreakpointType<P extends XBreakpointProperties> extends XBreakpointType<XLineBreakpoint<P>, P> {
  protected XLineBreakpointType(String id, String title) {
    super(id, title);
  }
}
