/*
 * Builds a JavaCommandLineLocalState for a local TestCommonModel whose port the test already
 * holds. It checks both the Java parameters the state reports and the toolbar of its execution
 * result. The start is expected to end because the port is taken, which lets the test wait on the
 * process handler.
 */
package com.intellij.javaee.run.execution;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.javaee.oss.server.TestCommonModel;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import org.junit.jupiter.api.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A local server run takes its Java parameters from the startup policy, and its run tab's toolbar holds the deployment actions. */
class JavaCommandLineLocalStateTest {
  @Test
  void parametersFromThePolicyAndTheToolbarGroup() throws Exception {
    try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      TestCommonModel model = new TestCommonModel("localhost", taken.getLocalPort(), true, new TestCommonModel.Admin());
      JavaParameters parameters = new JavaParameters();
      parameters.setMainClass("shop.Server");
      Executor executor = DefaultRunExecutor.getRunExecutorInstance();
      // The startup policy ignores the configuration and always returns the parameters built
      // above, so they can be compared by identity.
      JavaCommandLineLocalState state = new JavaCommandLineLocalState(configuration -> parameters, model, executor, null, new ExecutionHelper(model));
      assertSame(parameters, state.getJavaParameters(), "no run configuration extension is registered");

      com.intellij.execution.DefaultExecutionResult result = (com.intellij.execution.DefaultExecutionResult)state.execute(executor, null);
      List<String> toolbar = new ArrayList<>();
      // The first action of the result is a group; its children's template texts give the toolbar
      // labels in order.
      for (AnAction action : ((ActionGroup)result.getActions()[0]).getChildren(null)) toolbar.add(action.getTemplatePresentation().getText());
      assertEquals(List.of("Deploy", "Undeploy", "Refresh"), toolbar);
      assertTrue(((J2EEProcessHandlerWrapper)result.getProcessHandler()).waitFor(), "the server's port is taken: the start ends");
    }
  }
}
