// Stand-in for the host's Run executor: its id.
package com.intellij.execution.executors;

import com.intellij.execution.Executor;

public class DefaultRunExecutor implements Executor {
  public static final String EXECUTOR_ID = "Run";

  @Override
  public String getId() {
    return EXECUTOR_ID;
  }

  public static Executor getRunExecutorInstance() {
    return new DefaultRunExecutor();
  }
}
