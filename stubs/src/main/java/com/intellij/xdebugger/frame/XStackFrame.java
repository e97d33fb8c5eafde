// Stand-in for the host debugger's stack frame: its source position.
package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;

public abstract class XStackFrame {
  public XSourcePosition getSourcePosition() {
    return null;
  }
}
