// Stand-in for the Terminal plug-in's runner base: a session is the subclass's process, its handler and its connector.
package org.jetbrains.plugins.terminal;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;
import com.jediterm.terminal.TtyConnector;

import java.util.concurrent.ExecutionException;

public abstract class AbstractTerminalRunner<T extends Process> {
  protected final Project myProject;

  public AbstractTerminalRunner(Project project) {
    myProject = project;
  }

  protected abstract T createProcess(String directory) throws ExecutionException;

  protected abstract ProcessHandler createProcessHandler(T process);

  protected abstract TtyConnector createTtyConnector(T process);

  protected abstract String getTerminalConnectionName(T process);

  /** Starts the process in the default directory and gives the connector a terminal tab reads and writes through. */
  public TtyConnector createSession() throws ExecutionException {
    T process = createProcess(null);
    createProcessHandler(process);
    return createTtyConnector(process);
  }
}
