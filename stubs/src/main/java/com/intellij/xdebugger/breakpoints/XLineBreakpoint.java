// Stand-in for the host debugger's line breakpoint: a file URL and a line.
package com.intellij.xdebugger.breakpoints;

public interface XLineBreakpoint<P extends XBreakpointProperties> extends XBreakpoint<P> {
  String getFileUrl();

  int getLine();
}
