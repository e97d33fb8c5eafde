// Stand-in for the host's DebugProcess: the execution result it runs in.
package com.intellij.debugger.engine;

import com.intellij.execution.ExecutionResult;

public interface DebugProcess {
  default ExecutionResult getExecutionResult() {
    return null;
  }
}
