// Stand-in for the host's debugger manager: no debug sessions.
package com.intellij.debugger;

import com.intellij.debugger.engine.DebugProcess;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;

public class DebuggerManagerEx {
  public static DebuggerManagerEx getInstanceEx(Project project) {
    return new DebuggerManagerEx();
  }

  public DebugProcess getDebugProcess(ProcessHandler processHandler) {
    return null;
  }

  public DebuggerSession getSession(DebugProcess process) {
    return null;
  }
}
