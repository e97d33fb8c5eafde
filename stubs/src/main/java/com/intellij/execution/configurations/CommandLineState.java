// Stand-in for the host's command-line run state: keeps its environment and console builder.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.ConsoleView;

public abstract class CommandLineState implements RunProfileState {
  private final ExecutionEnvironment myEnvironment;
  private TextConsoleBuilder myConsoleBuilder;

  protected CommandLineState(ExecutionEnvironment environment) {
    myEnvironment = environment;
  }

  public ExecutionEnvironment getEnvironment() {
    return myEnvironment;
  }

  public RunnerSettings getRunnerSettings() {
    return myEnvironment == null ? null : myEnvironment.getRunnerSettings();
  }

  public void setConsoleBuilder(TextConsoleBuilder consoleBuilder) {
    myConsoleBuilder = consoleBuilder;
  }

  protected ConsoleView createConsole(Executor executor) throws ExecutionException {
    // Gives null until setConsoleBuilder is called, since this stub's constructor makes no
    // builder, unlike the IDE's.
    return myConsoleBuilder == null ? null : myConsoleBuilder.getConsole();
  }

  protected abstract ProcessHandler startProcess() throws ExecutionException;
}
