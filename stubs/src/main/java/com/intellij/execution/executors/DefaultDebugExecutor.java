// Stand-in for the host's Debug executor: its id.
package com.intellij.execution.executors;

import com.intellij.execution.Executor;

public class DefaultDebugExecutor implements Executor {
  public static final String EXECUTOR_ID = "Debug";

  @Override
  public String getId() {
    return EXECUTOR_ID;
  }

  public static Executor getDebugExecutorInstance() {
    return new DefaultDebugExecutor();
  }
}
