// Stand-in for the host's asynchronous program runner base: the subclass prepares a promise of the starter.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunProfileStarter;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunnerSettings;
import org.jetbrains.concurrency.Promise;

public abstract class AsyncGenericProgramRunner<Settings extends RunnerSettings> implements ProgramRunner {
  protected abstract Promise<RunProfileStarter> prepare(ExecutionEnvironment environment, RunProfileState state) throws ExecutionException;
}
