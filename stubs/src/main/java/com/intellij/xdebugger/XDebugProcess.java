// Stand-in for the host debugger's process base: holds its session; the debugger's commands do nothing by default.
package com.intellij.xdebugger;

import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.frame.XValueMarkerProvider;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;

public abstract class XDebugProcess {
  private final XDebugSession mySession;

  protected XDebugProcess(XDebugSession session) {
    mySession = session;
  }

  public XDebugSession getSession() {
    return mySession;
  }

  public XBreakpointHandler<?>[] getBreakpointHandlers() {
    return new XBreakpointHandler<?>[0];
  }

  public abstract XDebuggerEditorsProvider getEditorsProvider();

  public XSmartStepIntoHandler<?> getSmartStepIntoHandler() {
    return null;
  }

  public XValueMarkerProvider<?, ?> createValueMarkerProvider() {
    return null;
  }

  public void sessionInitialized() {
  }

  public void startPausing() {
  }

  /**
   * The step commands, resume and runToPosition take no suspend context here, whereas the host's
   * versions receive the context of the current pause.
   */
  public void startStepOver() {
  }

  public void startStepInto() {
  }

  public void startStepOut() {
  }

  public void stop() {
  }

  public void resume() {
  }

  public void runToPosition(XSourcePosition position) {
  }

  public com.intellij.xdebugger.ui.XDebugTabLayouter createTabLayouter() {
    return new com.intellij.xdebugger.ui.XDebugTabLayouter();
  }

  public ExecutionConsole createConsole() {
    return new com.intellij.execution.impl.ConsoleViewImpl(mySession.getProject(), true);
  }
}
