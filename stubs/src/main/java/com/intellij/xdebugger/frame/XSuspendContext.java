// Stand-in for the host debugger's suspend context: the active execution stack.
package com.intellij.xdebugger.frame;

public abstract class XSuspendContext {
  public XExecutionStack getActiveExecutionStack() {
    return null;
  }
}
