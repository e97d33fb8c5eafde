// Stand-in for the host's console that builds its own run tab contents.
package com.intellij.execution.ui;

public interface ExecutionConsoleEx extends ExecutionConsole {
  void buildUi(RunnerLayoutUi layoutUi);

  String getExecutionConsoleId();
}
