// Stand-in for the host debugger's execution stack: a name and its top frame.
package com.intellij.xdebugger.frame;

public abstract class XExecutionStack {
  private final String myDisplayName;

  protected XExecutionStack(String displayName) {
    myDisplayName = displayName;
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  public abstract XStackFrame getTopFrame();
}
