/*
 * Runs a configuration against an already running server instead of launching one. execute builds
 * a server instance and a remote-mode J2EEProcessHandlerWrapper, and the wrapper's start task
 * calls back into startJ2EEProcess to connect.
 */
package com.intellij.javaee.run.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationPerRunnerSettings;
import com.intellij.execution.configurations.RemoteConnection;
import com.intellij.execution.configurations.RemoteState;
import com.intellij.execution.configurations.RunnableState;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.wm.WindowManager;

import org.jetbrains.annotations.NotNull;

public class J2EERemoteState implements RemoteState, RunnableState, J2EERunnableState {
  private final RemoteConnection myConnection;
  private final CommonStrategy myConfiguration;
  private final RunnerSettings myRunnerSettings;
  private final ConfigurationPerRunnerSettings myConfigurationSettings;
  private final ExecutionHelper myExecutionHelper;

  public J2EERemoteState(CommonStrategy configuration, RunnerSettings runnerSettings, ConfigurationPerRunnerSettings configurationSettings) {
    myConfiguration = configuration;
    myRunnerSettings = runnerSettings;
    myConfigurationSettings = configurationSettings;
    // Connection target built from the settings bean's HOST; getRemoteConnection returns this same
    // object.
    myConnection = new RemoteConnection(true, myConfiguration.getSettingsBean().HOST, "", false);
    myExecutionHelper = new ExecutionHelper(configuration);
  }

  public RunnerSettings getRunnerSettings() {
    return myRunnerSettings;
  }

  public ConfigurationPerRunnerSettings getConfigurationSettings() {
    return myConfigurationSettings;
  }

  public ExecutionResult execute(Executor executor, @NotNull ProgramRunner runner) throws ExecutionException {
    final J2EEServerInstance instance = myExecutionHelper.createServerInstance();
    // The final true marks the run as remote, so the wrapper has no process input and reports
    // detach as its default.
    final J2EEProcessHandlerWrapper processHandlerWrapper = new J2EEProcessHandlerWrapper(instance, executor, myConfiguration, this, true);
    return myExecutionHelper.createExecutionResult(processHandlerWrapper, executor);
  }

  public J2EEProcess startJ2EEProcess(J2EEProcessHandlerWrapper processHandlerWrapper) throws ExecutionException {
    try {
      // Created before connecting; if the connection fails, it is discarded and an exception is
      // thrown instead.
      final J2EERemoteProcessHandler result = new J2EERemoteProcessHandler(processHandlerWrapper.createHelper());
      final boolean ok = processHandlerWrapper.connectToProcess();
      if (!ok) {
        // The message names the configured remote host and port, e.g. myhost:8080.
        final String address = myConfiguration.getRemoteHost() + ":" + myConfiguration.getRemotePort();
        throw new ExecutionException(J2EEBundle.message("message.text.unable.to.connect", address));
      }
      // Shown only after connectToProcess has returned true.
      WindowManager.getInstance().getStatusBar(myConfiguration.getProject()).setInfo(J2EEBundle.message("message.text.connected.to.the.server"));
      return result;
    } catch (ExecutionException e) {
      throw e;
    } catch (Exception e) {
      throw new ExecutionException(J2EEBundle.message("exception.text.error.connecting.exception.occured.with.message", myConfiguration
        .getIntegration().getPresentableName(), e.getClass().getName(), e.getMessage()));
    }
  }

  public RemoteConnection getRemoteConnection() {
    return myConnection;
  }
}
