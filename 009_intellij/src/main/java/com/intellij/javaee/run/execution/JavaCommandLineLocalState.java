/*
 * Starts a J2EE server locally by launching a Java command line and wrapping the resulting
 * process. execute creates a server instance and a J2EELocalProcessHandlerWrapper, builds the
 * console through the custom console builder, and returns them with one toolbar action. The
 * wrapper's start task then calls startJ2EEProcess, which launches the startup process, wraps it
 * and connects to the server. The Java parameters are built once and reused for every command line
 * created.
 */
package com.intellij.javaee.run.execution;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.JavaRunConfigurationExtensionManager;
import com.intellij.execution.RunConfigurationExtension;
import com.intellij.execution.configurations.CommandLineBuilder;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.JavaCommandLine;
import com.intellij.execution.configurations.JavaCommandLineStateUtil;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.extensions.Extensions;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class JavaCommandLineLocalState extends CommandLineState implements JavaCommandLine, J2EERunnableState {
  private final JavaCommandLineStartupPolicy myCommandLineProvider;
  private final CommonStrategy myConfiguration;
  private final ExecutionHelper myExecutionHelper;

  private JavaParameters myJavaParameters;
  private J2EEProcessHandlerWrapper myProcessHandler;

  public JavaCommandLineLocalState(JavaCommandLineStartupPolicy commandLineProvider, CommonStrategy configuration, final Executor executor, ExecutionEnvironment environment, ExecutionHelper executionHelper) {
    super(environment);
    myCommandLineProvider = commandLineProvider;
    myConfiguration = configuration;
    myExecutionHelper = executionHelper;

    // getConsole reads myProcessHandler when it runs, so execute must assign the handler before
    // createConsole is called. Filters added earlier are applied to each console it creates.
    setConsoleBuilder(new TextConsoleBuilder() {
      private final ArrayList<Filter> myFilters = new ArrayList<Filter>();

      public void setViewer(boolean isViewer) {
      }

      public ConsoleView getConsole() {
        final ConsoleView result = myExecutionHelper.createConsole(myProcessHandler, executor);
        for (Filter filter : myFilters) {
          result.addMessageFilter(filter);
        }
        return result;
      }

      public void addFilter(Filter filter) {
        myFilters.add(filter);
      }
    });
  }

  public ExecutionResult execute(@NotNull Executor executor, @NotNull ProgramRunner runner) throws ExecutionException {
    final J2EEServerInstance serverInstance = myExecutionHelper.createServerInstance();
    myProcessHandler = new J2EELocalProcessHandlerWrapper(serverInstance, executor, myConfiguration, this);
    ConsoleView console = createConsole(executor);

    // A null console is passed through to the result without being attached.
    if (console != null) {
      console.attachToProcess(myProcessHandler);
    }

    return new DefaultExecutionResult(console, myProcessHandler, createActions(console, myProcessHandler, executor));
  }

  public J2EEProcess startJ2EEProcess(J2EEProcessHandlerWrapper processHandlerWrapper) throws ExecutionException {
    try {
      // Runs before anything is launched, so an exception from this check leaves no startup
      // process behind.
      myExecutionHelper.checkAddressesAlreadyInUse();

      final OSProcessHandler startupHandler = startStartupProcess();
      final JavaCommandLineServerProcessHandler result = new JavaCommandLineServerProcessHandler(processHandlerWrapper.createHelper(), startupHandler);
      // Unlike the remote state, the boolean result of connecting is ignored here; only an
      // exception fails the start.
      processHandlerWrapper.connectToProcess();
      final RunnerSettings runnerSettings = getRunnerSettings();
      JavaRunConfigurationExtensionManager.getInstance().attachExtensionsToProcess(myConfiguration, processHandlerWrapper, runnerSettings);
      return result;
    }
    catch (Exception e) {
      throw new ExecutionException(e.getLocalizedMessage());
    }
  }

  /**
   * Reacts to its base process ending by calling terminateAndNotify, and shuts down by destroying
   * the startup OS process.
   */
  private static class JavaCommandLineServerProcessHandler extends LocalJavaeeServerProcessHandler {
    public JavaCommandLineServerProcessHandler(J2EEProcessHandlerHelper helper, OSProcessHandler startupHandler) {
      super(helper, startupHandler, false);
    }

    protected void onBaseProcessTerminated() {
      terminateAndNotify();
    }

    public void shutdown() {
      myStartupHandler.destroyProcess();
    }
  }

  /** The process that starts the server: by default the startup policy's Java command line. */
  protected OSProcessHandler startStartupProcess() throws ExecutionException {
    return JavaCommandLineStateUtil.startProcess(createCommandLine());
  }

  /**
   * Ignores its arguments and returns one action looked up by id; the array holds null if no
   * action is registered under that id.
   */
  protected AnAction[] createActions(ConsoleView console, ProcessHandler processHandler, Executor executor) {
    return new AnAction[]{ActionManager.getInstance().getAction("JavaeeRunToolWindowToolbar")};
  }

  protected GeneralCommandLine createCommandLine() throws ExecutionException {
    // Appends the common VM arguments to the cached JavaParameters, so the change stays in the
    // object that getJavaParameters returns later.
    getJavaParameters().getVMParametersList().addParametersString(myConfiguration.getSettingsBean().COMMON_VM_ARGUMENTS);
    return CommandLineBuilder.createFromJavaParameters(getJavaParameters());
  }

  public JavaParameters getJavaParameters() throws ExecutionException {
    // Built on first use: the startup policy creates the parameters, then each registered
    // RunConfigurationExtension may update them. Later calls return the same object.
    if (myJavaParameters == null) {
      myJavaParameters = myCommandLineProvider.createCommandLine(myConfiguration);
      for (RunConfigurationExtension ext : Extensions.getExtensions(RunConfigurationExtension.EP_NAME)) {
        ext.updateJavaParameters(myConfiguration, myJavaParameters, getRunnerSettings());
      }
    }
    return myJavaParameters;
  }

  @NotNull
  protected ProcessHandler startProcess() throws ExecutionException {
    throw new UnsupportedOperationException();
  }
}
