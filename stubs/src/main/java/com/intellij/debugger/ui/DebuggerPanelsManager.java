// Stand-in for the host's debugger panels manager: attaching makes the environment's execution result and a session over
// it that the project's debugger manager tells its listeners of (no virtual machine is connected); the debug tab is the result's console.
package com.intellij.debugger.ui;

import com.intellij.debugger.DebugEnvironment;
import com.intellij.debugger.DebugUIEnvironment;
import com.intellij.debugger.DebuggerManagerEx;
import com.intellij.debugger.engine.DebugProcess;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;

public class DebuggerPanelsManager {
  private final Project myProject;

  private DebuggerPanelsManager(Project project) {
    myProject = project;
  }

  public static DebuggerPanelsManager getInstance(Project project) {
    return new DebuggerPanelsManager(project);
  }

  public RunContentDescriptor attachVirtualMachine(DebugUIEnvironment environment) throws ExecutionException {
    DebugEnvironment debugEnvironment = environment.getEnvironment();
    ExecutionResult result = debugEnvironment.createExecutionResult();
    DebugProcess process = new DebugProcess() {
      public ExecutionResult getExecutionResult() {
        return result;
      }
    };
    DebuggerManagerEx.getInstanceEx(myProject).sessionCreated(new DebuggerSession(process, debugEnvironment.getRemoteConnection()));
    return new RunContentDescriptor(result.getExecutionConsole(), result.getProcessHandler(), null, debugEnvironment.getSessionName(),
                                    environment.getIcon());
  }
}
