/*
 * Wraps the frame the page paused in as the session's one execution stack, which the debugger asks
 * for when it shows the pause.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;

/**
 * The paused page: one execution stack, topped by the frame it paused in.
 */
public class FirefoxSuspendContext extends com.intellij.xdebugger.frame.XSuspendContext {
  private final XExecutionStack stack;

  public FirefoxSuspendContext(final XStackFrame topFrame, FirefoxDebugProcess debugProcess) {
    // An anonymous stack with an empty name, whose top frame is the one passed in.
    stack = new XExecutionStack("") {
      @Override
      public XStackFrame getTopFrame() {
        return topFrame;
      }
    };
  }

  @Override
  public XExecutionStack getActiveExecutionStack() {
    return stack;
  }
}
