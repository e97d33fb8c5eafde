// Stand-in for the host's console runner: starts the subclass's process and handler, attaches its language console, makes the execute handler and toolbar and lets the subclass show the console; the Run executor is the default one.
package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.console.LanguageConsoleViewImpl;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;

import java.util.List;

/**
 * Creates the console, process and handler in that order, attaches the console, shows it, and
 * starts notification last so output reaches an attached console. The group given to
 * fillToolBarActions is a fresh one, and its returned list is dropped.
 */
public abstract class AbstractConsoleRunnerWithHistory {
  private final Project myProject;
  private final String myConsoleTitle;
  private final String myWorkingDir;
  private LanguageConsoleViewImpl myConsoleView;
  private OSProcessHandler myProcessHandler;
  private ConsoleExecuteActionHandler myConsoleExecuteActionHandler;

  public AbstractConsoleRunnerWithHistory(Project project, String consoleTitle, String workingDir) {
    myProject = project;
    myConsoleTitle = consoleTitle;
    myWorkingDir = workingDir;
  }

  protected abstract LanguageConsoleViewImpl createConsoleView();

  protected abstract Process createProcess() throws ExecutionException;

  protected abstract OSProcessHandler createProcessHandler(Process process);

  protected abstract ConsoleExecuteActionHandler createConsoleExecuteActionHandler();

  protected abstract List<AnAction> fillToolBarActions(DefaultActionGroup toolbarActions, Executor defaultExecutor, RunContentDescriptor contentDescriptor);

  protected abstract void showConsole(Executor defaultExecutor, RunContentDescriptor contentDescriptor);

  public void initAndRun() throws ExecutionException {
    myConsoleView = createConsoleView();
    myProcessHandler = createProcessHandler(createProcess());
    myConsoleView.getConsole().attachToProcess(myProcessHandler);
    myConsoleExecuteActionHandler = createConsoleExecuteActionHandler();
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    RunContentDescriptor descriptor = new RunContentDescriptor(myConsoleView.getConsole(), myProcessHandler, myConsoleView.getComponent(), myConsoleTitle, null);
    fillToolBarActions(new DefaultActionGroup(), executor, descriptor);
    showConsole(executor, descriptor);
    myProcessHandler.startNotify();
  }

  /** The action that runs the handler on the console's input. */
  protected AnAction createConsoleExecAction(LanguageConsoleImpl console, ProcessHandler processHandler, ConsoleExecuteActionHandler handler) {
    // The processHandler argument is not used here.
    return new AnAction("Execute") {
      @Override
      public void actionPerformed(AnActionEvent e) {
        handler.runExecuteAction(console);
      }
    };
  }

  public Project getProject() {
    return myProject;
  }

  public String getConsoleTitle() {
    return myConsoleTitle;
  }

  public String getWorkingDir() {
    return myWorkingDir;
  }

  public LanguageConsoleImpl getLanguageConsole() {
    return myConsoleView.getConsole();
  }

  public OSProcessHandler getProcessHandler() {
    return myProcessHandler;
  }

  public ConsoleExecuteActionHandler getConsoleExecuteActionHandler() {
    return myConsoleExecuteActionHandler;
  }
}
