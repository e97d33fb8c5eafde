// Stand-in for the host's runner of a process in a Run tab: a console (with the filters) attached to the process, shown as a
// tab of the run contents, then the process handler started.
package com.intellij.execution;

import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class RunContentExecutor implements Disposable {
  private final Project myProject;
  private final ProcessHandler myProcess;
  private final List<Filter> myFilters = new ArrayList<>();

  public RunContentExecutor(Project project, ProcessHandler process) {
    myProject = project;
    myProcess = process;
  }

  /** The stand-in has no tool windows to activate. */
  public RunContentExecutor withActivateToolWindow(boolean activateToolWindow) {
    return this;
  }

  public RunContentExecutor withFilter(Filter filter) {
    myFilters.add(filter);
    return this;
  }

  public void run() {
    ConsoleViewImpl console = new ConsoleViewImpl(myProject, true);
    for (Filter filter : myFilters) console.addMessageFilter(filter);
    console.attachToProcess(myProcess);
    RunContentDescriptor descriptor = new RunContentDescriptor(console, myProcess, console.getComponent(), null, null);
    ExecutionManager.getInstance(myProject).getContentManager().showRunContent(DefaultRunExecutor.getRunExecutorInstance(), descriptor);
    myProcess.startNotify();
  }

  @Override
  public void dispose() {
  }
}
