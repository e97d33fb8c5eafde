// Stand-in for the host debugger's session: keeps its process, its tab, the breakpoint presentations and the suspend context it is told of.
package com.intellij.xdebugger;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XSuspendContext;

import javax.swing.Icon;
import java.util.HashMap;
import java.util.Map;

public class XDebugSession {
  private final Project myProject;
  private final String mySessionName;
  private final RunProfile myRunProfile;
  private XDebugProcess myDebugProcess;
  private XSuspendContext mySuspendContext;
  private boolean myStopped;
  private final Map<XBreakpoint<?>, String> myBreakpointMessages = new HashMap<>();

  public XDebugSession(Project project, String sessionName, RunProfile runProfile) {
    myProject = project;
    mySessionName = sessionName;
    myRunProfile = runProfile;
  }

  private com.intellij.execution.ui.RunnerLayoutUi myUI;

  /** Makes the session's tab, where the process's layouter adds its content, then tells the process. */
  void init(XDebugProcess process) {
    myDebugProcess = process;
    myUI = com.intellij.execution.ui.RunnerLayoutUi.Factory.getInstance(myProject).create("Debug", mySessionName, mySessionName, null);
    process.createTabLayouter().registerAdditionalContent(myUI);
    process.sessionInitialized();
  }

  /** The session's tab, once the session is started. */
  public com.intellij.execution.ui.RunnerLayoutUi getUI() {
    return myUI;
  }

  public Project getProject() {
    return myProject;
  }

  public String getSessionName() {
    return mySessionName;
  }

  public RunProfile getRunProfile() {
    return myRunProfile;
  }

  public XDebugProcess getDebugProcess() {
    return myDebugProcess;
  }

  public boolean isStopped() {
    return myStopped;
  }

  public void stop() {
    if (myStopped) return;
    myStopped = true;
    if (myDebugProcess != null) myDebugProcess.stop();
  }

  public void rebuildViews() {
  }

  /** The message of the breakpoint's presentation ("" for none), or null when none was set. */
  public String getBreakpointMessage(XBreakpoint<?> breakpoint) {
    return myBreakpointMessages.get(breakpoint);
  }

  public void updateBreakpointPresentation(XLineBreakpoint<?> breakpoint, Icon icon, String errorMessage) {
    myBreakpointMessages.put(breakpoint, errorMessage == null ? "" : errorMessage);
  }

  /** Suspends at the breakpoint: the stand-in has no conditions to evaluate. */
  public boolean breakpointReached(XBreakpoint<?> breakpoint, String evaluatedLogExpression, XSuspendContext suspendContext) {
    positionReached(suspendContext);
    return true;
  }

  public void positionReached(XSuspendContext suspendContext) {
    mySuspendContext = suspendContext;
  }

  public XSuspendContext getSuspendContext() {
    return mySuspendContext;
  }

  private com.intellij.execution.ui.ConsoleView myConsoleView;

  /** The process's console, made when first asked for, if it is a console view. */
  public synchronized com.intellij.execution.ui.ConsoleView getConsoleView() {
    if (myConsoleView == null && myDebugProcess != null) {
      com.intellij.execution.ui.ExecutionConsole console = myDebugProcess.createConsole();
      if (console instanceof com.intellij.execution.ui.ConsoleView) myConsoleView = (com.intellij.execution.ui.ConsoleView)console;
    }
    return myConsoleView;
  }
}
