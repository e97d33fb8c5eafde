/*
 * Bundles the steps the server run states share around one configuration: creating the server
 * instance, building a console and execution result for a process handler, and refusing to start a
 * local server whose port is already bound.
 */
package com.intellij.javaee.run.execution;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.diagnostic.logging.LogConsoleManagerBase;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.javaee.run.configuration.AdditionalTabsProvider;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.J2EEServerInstance;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Shared steps of the server run states: the server instance, the console and the execution result.
 */
public class ExecutionHelper {
  private final CommonStrategy myConfiguration;

  public ExecutionHelper(CommonStrategy configuration) {
    myConfiguration = configuration;
  }

  public J2EEServerInstance createServerInstance() throws ExecutionException {
    return myConfiguration.createServerInstance();
  }

  public ConsoleView createConsole(ProcessHandler processHandler, Executor executor) {
    return new ConsoleView() {
    };
  }

  /**
   * The console is attached before any extra tabs are made. When the server model provides tabs,
   * the tab manager is stored on the handler under LogConsoleManagerBase.KEY, so code holding only
   * the handler can reach it.
   */
  public ExecutionResult createExecutionResult(ProcessHandler processHandler, Executor executor) {
    ConsoleView console = createConsole(processHandler, executor);
    console.attachToProcess(processHandler);
    if (myConfiguration.getServerModel() instanceof AdditionalTabsProvider) {
      LogConsoleManagerBase tabs = new LogConsoleManagerBase(myConfiguration.getProject());
      ((AdditionalTabsProvider)myConfiguration.getServerModel()).createAdditionalTabs(tabs, processHandler);
      processHandler.putUserData(LogConsoleManagerBase.KEY, tabs);
    }
    return new DefaultExecutionResult(console, processHandler);
  }

  /** A local server cannot start while its port is taken on this machine. */
  public void checkAddressesAlreadyInUse() throws ExecutionException {
    if (!myConfiguration.isLocal()) return;
    // Binding the loopback address with a backlog of one and closing at once tests the port. If
    // another process holds port 8080, the bind fails and the run stops with "Address
    // localhost:8080 is already in use"; any IOException is reported this way.
    try (ServerSocket socket = new ServerSocket(myConfiguration.getPort(), 1, InetAddress.getLoopbackAddress())) {
      socket.getLocalPort();
    }
    catch (IOException e) {
      throw new ExecutionException("Address localhost:" + myConfiguration.getPort() + " is already in use");
    }
  }
}
