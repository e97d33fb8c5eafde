// Stand-in for the host debugger's breakpoint: its properties, position, condition and log expression.
package com.intellij.xdebugger.breakpoints;

import com.intellij.xdebugger.XSourcePosition;

public interface XBreakpoint<P extends XBreakpointProperties> {
  P getProperties();

  XSourcePosition getSourcePosition();

  default String getCondition() {
    return null;
  }

  default String getLogExpression() {
    return null;
  }
}
