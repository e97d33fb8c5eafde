package com.intellij.javascript.trace.execution;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.session.TraceSessionImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

/**
 * Runs a trace configuration: starts its trace session (the trace server's process and the connection to it) and the
 * trace console over it; the server's process handler holds the console as the session's trace context.
 */
public class TraceProfileState implements RunProfileState {
  private final Project myProject;
  private final ExecutionEnvironment myEnvironment;

  public TraceProfileState(Project project, ExecutionEnvironment environment) {
    myProject = project;
    myEnvironment = environment;
  }

  @Override
  public ExecutionResult execute(Executor executor, ProgramRunner runner) throws ExecutionException {
    TraceRunConfiguration configuration = (TraceRunConfiguration)myEnvironment.getRunProfile();
    TraceSessionImpl session = new TraceSessionImpl(configuration, myProject);
    TraceConsoleView console = new TraceConsoleView(new TraceConsoleProperties(myProject, configuration), session, myEnvironment);
    console.initUI();
    Disposer.register(console, session);
    session.getProcessHandler().putUserData(TraceContext.KEY, console.getTracePanel());
    session.getProcessHandler().startNotify();
    return new DefaultExecutionResult(console, session.getProcessHandler());
  }
}
